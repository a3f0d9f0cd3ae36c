/*
 * Backs a card's comment sheet. Root comments for cardId flow from the repository into
 * commentsResource. Reply flows are attached per root on demand, and both feed the commentsLive
 * mediator, which holds pairs of a root comment and its optional replies status for the list. A
 * comment or reply can be highlighted by a notification, reply or edit action; that highlight is
 * stamped onto items as a CommentState each time results are re-applied. Cached reply flows,
 * controller data and the scroll flag live in the CommentsState returned by commentsViewState, and
 * this class forwards the CommentsStateStore calls to it. Likes are shown at once and rolled back
 * on failure, while writing waits for the running username lookups.
 */
package comments.viewmodel

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import account.IsAnonymousUseCase
import com.cytario.tourmalet.feed.comments.domain.entity.CommentState
import com.cytario.tourmalet.socialfeature.comments.ui.epoxy.controller.CommentsIntermediary
import com.cytario.tourmalet.socialfeature.ui.view.SocialActions
import app.comments.model.Comment
import app.comments.model.HasId as CommentHolder
import app.chat.state.BanController
import app.chat.state.DraftState
import app.chat.state.EditMode
import app.chat.state.ReplyState
import app.comments.model.CommentParams
import app.comments.params.CommentWritten as WriteCommentParams
import app.comments2.CommentRepository
import comments.CommentsStateStore
import comment.CommentAction
import comment.UserCommentUI
import comments.usecase.LikeCommentUseCase
import comments.usecase.RemoveLikeCommentUseCase
import comments.usecase.WriteCommentUseCase
import app.widget.RequestDebouncer
import analytics.events.AnalyticsTracker
import auth.usecase.FirebaseIdStatusProvider as GetFirebaseIdUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.content2.AccessStatus
import app.content2.ContentType
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.mentions3.Mention
import mention2.MentionTracker
import mention.parser.MentionPatterns as MentionParser
import app.suggestions.MatchRegion
import app.suggestions.MentionState
import app.suggestions.SuggestionsInRegionState
import app.suggestions.SuggestionsState
import mention.LookupMentionsInTextParams
import mention.UsernameMentionRegionUI
import app.mentions.domain.MentionsFetcher
import app.mentions.domain.MentionsSummaryFetcher
import app.navigation.NavDirection
import app.navigation.Navigator
import app.profile6.PublicProfile
import app.profile.usecase.PublicProfileProvider
import config.remote.RemoteConfigReader
import app.common.DataState as RequestStatus
import app.mention.TextInteractionSource
import text.TextRegion
import app.feed.moderation.BannedStatusUseCase

/**
 * Implements CommentsStateStore by forwarding each call to commentsViewState, so this instance can
 * stand in for the store while the state stays in the injected one.
 */
class CommentsViewModel constructor(
    private val cardId: String,
        private val source: String,
        private val commentsRepo: CommentRepository,
        internal val likeCommentUseCase: LikeCommentUseCase,
        internal val removeLikeCommentUseCase: RemoveLikeCommentUseCase,
        rcReader: RemoteConfigReader,
        internal val feedAnalytics: AnalyticsTracker,
        private val mentionsAnalytics: MentionTracker,
        private val commentsViewState: CommentsStateStore,
        private val isAnonymousUseCase: IsAnonymousUseCase,
        private val checkUsernameExistsUseCase: MentionsFetcher,
        private val getUsernameMentionSuggestionsUseCase: MentionsSummaryFetcher,
        private val observePublicProfileUC: PublicProfileProvider,
        private val getFirebaseIdUC: GetFirebaseIdUseCase,
        private val navigator: Navigator,
        private val writeCommentUC: WriteCommentUseCase,
        getUserBannedStatusUC: BannedStatusUseCase) : ViewModel(),
        CommentsIntermediary,
        CommentsStateStore {

    companion object {
        /**
         * Returned by getLikeDebounceMillis while the like debouncer has requests in flight; the
         * comments and replies flows use it as their debounce window.
         */
        private const val COMMENT_LIKE_DEBOUNCE = 2000L
    }

    /**
     * Set from the profile observation; writeComment does nothing while it is null.
     */
    private var publicProfile: PublicProfile? = null

    // Comment (and optional reply) opened from a notification
    private var notificationCommentId: String? = null
    /**
     * Both ids are cleared by consumeNotificationIndex once the scroll position has been read.
     */
    private var notificationReplyId: String? = null

    /**
     * Guards the one-time work on the first successful comments load; nothing here sets it back to
     * false.
     */
    private var commentsLoaded = false
    private val commentsLoadedLive = MutableLiveData<Boolean>()
    /**
     * Only ever raised by setPendingUpdates; once true, shouldForceUpdate returns true on every
     * later call.
     */
    private var hasPendingUpdates = false

    /**
     * Suggestion lookup for the username being typed; cancelled along with the other mention jobs
     * on each new text.
     */
    private var mentionSuggestionsJob: Job? = null

    // Comment to highlight in the list, together with the state to show on it
    private var highlightedComment: Pair<Pair<String, String?>, CommentState>? = null

    /**
     * Parent root of the next written comment; null posts a top-level comment.
     */
    private var replyingToCommentId: String? = null
    /**
     * Root and optional reply id being edited; while set, writeComment saves an edit instead of
     * posting.
     */
    private var editTarget: Pair<String, String?>? = null
    /**
     * Added first to the mentions of a written comment, and its user id, or an empty string, goes
     * into the write params.
     */
    private var selectedMention: Mention? = null
    /**
     * List index and flag emitted on closeEvent by resetInputState; writeComment sets it to the
     * position after the replied-to root.
     */
    private var pendingEdit: Pair<Int, Boolean>? = null
    /**
     * Emitted once by emitPendingScroll, then cleared.
     */
    private var pendingScrollPosition: Int? = null
    /**
     * Incremented by each started write and taken back one at a time by consumePendingWrite.
     */
    private var pendingWrites = 0

    private val mentionParser = MentionParser()
    /**
     * Lazy, so the remote config is read on the first isMentionsEnabled call rather than at
     * construction.
     */
    private val mentionsEnabled by lazy { rcReader.getBoolean("isMentionsEnabled") }

    private val commentCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Raw root-comments status from the repository; the mediator source added in init rebuilds
     * commentsLive from it.
     */
    internal var commentsResource: MutableLiveData<RequestStatus<List<Comment>>> = MutableLiveData()
    private val userProfileState = MutableLiveData<UserCommentUI>()
    /**
     * Each entry pairs a root comment with its replies status, which is null while that root's
     * replies are not shown.
     */
    private val commentsLive: MediatorLiveData<RequestStatus<List<Pair<Comment, RequestStatus<List<Comment>>?>>>> =
            MediatorLiveData()
    /**
     * Latest replies emission tagged with its root id; a null status means the replies were
     * hidden.
     */
    private val commentsRepliesLive: MediatorLiveData<Pair<String, RequestStatus<List<Comment>>?>> =
            MediatorLiveData()
    /**
     * Starts true; set false by a failed write, edit or delete, or when a comment to edit is not
     * found.
     */
    internal var writeCommentSuccess: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Requests are keyed by card, root and reply id, carry the liked flag and produce the like or
     * unlike use case result.
     */
    private val likeDebouncer =
            RequestDebouncer<Triple<String, String, String?>, Boolean, Result<CommentParams>>(1000L)

    init {
        // Registers this instance with the current shared state, if there is one.
        getCommentsState()?.attachViewModel(this)

        // Both sources feed one mediator. A root update keeps replies already merged, because
        // findInCommentsList reads them back from commentsLive, and a replies update patches only
        // its own root's item.
        commentsLive.addSource(commentsResource) { applyCommentsResult(it) }
        commentsLive.addSource(commentsRepliesLive) { applyRepliesResult(it) }

        // Each collection started here runs in viewModelScope until the view model is cleared.
        getUserProfile()
        fetchComments()
    }

    // Mapping root comment id -> replies source added to commentsRepliesLive
    private val repliesSources: HashMap<String, LiveData<RequestStatus<List<Comment>>>> = HashMap()

    /**
     * Current input text; the view writes it through getCommentText.
     */
    private val commentTextLive: MutableLiveData<String> = MutableLiveData()
    /**
     * Emits true for every value set on commentTextLive, including the empty string written after
     * a post, and has no value until text is first set.
     */
    private val commentsLoading: LiveData<Boolean> = commentTextLive.map { text -> text != null }

    /**
     * Text from the previous onMentionsRequested call; the parser compares it with the new text to
     * find the region being typed.
     */
    private var previousMentionText: String = ""
    /**
     * Username lookup jobs; getMentions joins them and cancelMentionJobs cancels them.
     */
    private val mentionJobs: MutableSet<Job> = LinkedHashSet()

    /**
     * Collected through replyingToUser, which copies a replied user into selectedMention.
     */
    private val replyingToUserState: MutableStateFlow<ReplyState> = MutableStateFlow(ReplyState.NoReply)
    private val editingState: MutableStateFlow<EditMode> = MutableStateFlow(EditMode.NotEditing)
    private val editTextState: MutableStateFlow<DraftState> = MutableStateFlow(DraftState.EmptyDraft)
    /**
     * The lambda supplies a StateFlow of the comments ban status that starts as Allowed and is
     * shared eagerly in viewModelScope.
     */
    private val editCommentBanController = BanController {
        getUserBannedStatusUC.execute(ContentType.Comments)
                .stateIn(viewModelScope, SharingStarted.Eagerly, AccessStatus.Allowed)
    }

    private val dismissEvent = MutableLiveData<Boolean>()
    /**
     * Carries a list position and a flag; emitted by resetInputState and emitPendingScroll.
     */
    private val closeEvent = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * Compares the number of root items holding successful replies with the number of reply flows
     * cached in the shared state. Example: two cached flows and one item whose replies are still
     * Loading give 1 against 2, so false. When both the data and the state are missing, both
     * counts are null and null equals null gives true.
     */
    private fun hasLoadedAllReplies(
            controllerData: RequestStatus<List<Pair<Comment, RequestStatus<List<Comment>>?>>>?
    ): Boolean {
        val loadedReplies = controllerData?.data?.count { it.second != null && it.second is RequestStatus.ResourceSuccess }
        val requestedReplies = getCommentsState()?.replyFlows?.size
        return loadedReplies == requestedReplies
    }

    private fun findInCommentsList(comment: Comment): Pair<Comment, RequestStatus<List<Comment>>?> {
        // The highlight applies to a root only when no reply id is set; otherwise the comment is
        // used unchanged.
        val comment2 = highlightedComment
                ?.takeIf { it.first.first == comment.id && it.first.second == null }
                ?.let { comment.copy(state = it.second) }
                ?: comment

        // Carries over the replies status already merged for this root, so a root update does not
        // collapse open replies.
        return Pair(
                comment2,
                commentsLive.value?.data?.find { it.first.id == comment.id }?.second
        )
    }

    private fun applyCommentsResult(data: RequestStatus<List<Comment>>) {
        // Loading keeps any partial data with highlights and known replies, while Error keeps the
        // comments but drops their replies and highlights.
        val controllerData = when (data) {
            is RequestStatus.ResourceSuccess -> {
                val count = countComments(data.result)
                commentCount.value = count
                getCommentsState()?.numComments = count
                // On the first success only, the cached replies flow of every root listed in the
                // shared state is attached again.
                if (!commentsLoaded) {
                    commentsLoaded = true
                    commentsLoadedLive.value = true
                    getCommentsState()?.let { state ->
                        state.replyFlows.keys.forEach { commentId ->
                            ensureRepliesLoaded(commentId)
                        }
                    }
                }
                RequestStatus.ResourceSuccess(data.result.map { findInCommentsList(it) })
            }
            is RequestStatus.Loading -> RequestStatus.Loading(data.data?.map { findInCommentsList(it) })
            is RequestStatus.Error -> RequestStatus.Error(
                    data.data?.map { Pair<Comment, RequestStatus<List<Comment>>?>(it, null) }
            )
            else -> null
        }
        // Any status other than success, loading or error sets the list value to null.
        commentsLive.value = controllerData
    }

    /**
     * The cast widens the flow's element type to the store's holder type; getCachedRepliesFlow
     * casts it back.
     */
    private fun cacheRepliesFlow(commentId: String, repliesFlow: Flow<RequestStatus<List<Comment>>>) {
        getCommentsState()?.replyFlows?.put(
                commentId,
                repliesFlow as Flow<RequestStatus<List<CommentHolder>>>
        )
    }

    private fun applyRepliesResult(replies: Pair<String, RequestStatus<List<Comment>>?>) {
        val controllerData = commentsLive.value
        // Only the item whose root id matches gets the new replies status, but every item is then
        // re-stamped with the current highlight.
        commentsLive.value = controllerData?.withData(controllerData.data.orEmpty().map { item ->
            var updatedItem = if (item.first.id == replies.first) item.copy(second = replies.second) else item
            val highlighted = highlightedComment
            if (highlighted != null) {
                // Null when the root itself is highlighted, in which case every reply is reset to
                // a default state.
                val highlightedReplyId = highlighted.first.second
                val itemReplies = updatedItem.second
                val updatedReplies = itemReplies?.withData(itemReplies.data.orEmpty().map { reply ->
                    if (reply.id == highlightedReplyId) {
                        reply.copy(state = highlighted.second)
                    } else {
                        // Replies other than the highlighted one get a default CommentState,
                        // clearing any earlier highlight. When nothing is highlighted, reply
                        // states are left untouched.
                        reply.copy(state = CommentState())
                    }
                })
                updatedItem = updatedItem.copy(second = updatedReplies)
            }
            updatedItem
        })
    }

    private fun clearRepliesFlow(commentId: String) {
        // The shared state holds no null flows, so the entry is dropped; getCachedRepliesFlow then
        // returns null and a fresh replies flow is fetched.
        getCommentsState()?.replyFlows?.remove(commentId)
    }

    /**
     * True when either notification id is non-empty.
     */
    private fun hasNotificationTarget(): Boolean =
            !notificationCommentId.isNullOrEmpty() || !notificationReplyId.isNullOrEmpty()

    private fun cancelMentionJobs() {
        mentionJobs.forEach { it.cancel() }
        mentionSuggestionsJob?.cancel()
    }

    /**
     * Re-applies both results with a default CommentState before dropping the highlight. Nulling
     * it first would skip the reset, because applyRepliesResult leaves reply states as they are
     * when nothing is highlighted.
     */
    private fun clearHighlightedComment() {
        highlightedComment = highlightedComment?.copy(second = CommentState())
        commentsResource.value?.let { applyCommentsResult(it) }
        commentsRepliesLive.value?.let { applyRepliesResult(it) }
        highlightedComment = null
    }

    /**
     * Only shows replies, since onToggleReplies would hide them if a source were already attached.
     */
    private fun ensureRepliesLoaded(commentId: String) {
        if (!repliesSources.containsKey(commentId)) {
            onToggleReplies(commentId)
        }
    }

    /**
     * Only a true value is stored, so the flag can be raised here but not lowered.
     */
    private fun setPendingUpdates(value: Boolean) {
        if (value) {
            hasPendingUpdates = value
        }
    }

    /**
     * Roots plus each root's reply count from its stats. Example: 3 roots with 2, 0 and 1 replies
     * give 6.
     */
    private fun countComments(comments: List<Comment>): Int =
            comments.size + comments.sumOf { it.stats.replies }

    /**
     * 2000 ms while any like request is pending, otherwise no debounce.
     */
    internal fun getLikeDebounceMillis() = if (likeDebouncer.hasActiveRequests()) COMMENT_LIKE_DEBOUNCE else 0L

    /**
     * Retrieve all comments for [cardId]
     */
    private fun fetchComments() {
        // Every emission passes the like-aware debounce before replacing commentsResource, which
        // triggers applyCommentsResult.
        viewModelScope.launch {
            commentsRepo.getComments(cardId, getUserId())
                    .debounce { getLikeDebounceMillis() }
                    .collect { commentsResource.value = it }
        }
    }

    private fun findCommentMentionSuggestions(
            text: String,
            previousText: String,
            callback: (SuggestionsInRegionState) -> Unit
    ) {
        // From the previous and current text the parser returns the username region being typed,
        // or null.
        val mentionRegion = mentionParser.findUsernameRegion(previousText, text)
        if (mentionRegion != null) {
            // Suggestions are passed back with the region's start and end so the caller can place
            // them on that span.
            mentionSuggestionsJob = viewModelScope.launch {
                when (val result = getUsernameMentionSuggestionsUseCase.fetchMentionsSummary(mentionRegion.username)) {
                    is SuggestionsState.ExistingSuggestions -> callback(
                            SuggestionsInRegionState.ExistingSuggestionsInRegion(
                                    result.suggestions,
                                    MatchRegion(mentionRegion.region.start, mentionRegion.region.end)
                            )
                    )
                    is SuggestionsState.Empty -> callback(SuggestionsInRegionState.Empty)
                }
            }
        } else {
            // With no region, the callback gets Empty at once without launching a job.
            callback(SuggestionsInRegionState.Empty)
        }
    }

    private fun findCommentMentions(text: String, callback: (Mention, UsernameMentionRegionUI) -> Unit) {
        // One lookup job per username region; only usernames the fetcher reports as existing reach
        // the callback.
        mentionParser.findUsernameRegions(text).forEach { mentionRegion ->
            val job = viewModelScope.launch {
                when (val result = checkUsernameExistsUseCase.fetchMentions(mentionRegion.username)) {
                    is MentionState.UsernameExists -> callback(result.mention, mentionRegion)
                    else -> {}
                }
            }
            mentionJobs.add(job)
        }
    }

    private fun findComment(rootCommentId: String, replyCommentId: String?): Comment? {
        // Null when there is no shared state or the found holder is not a Comment.
        return getCommentsState()?.findReply(rootCommentId, replyCommentId) as? Comment
    }

    private fun getCachedRepliesFlow(commentId: String): Flow<RequestStatus<List<Comment>>>? {
        return getCommentsState()?.replyFlows?.get(commentId) as Flow<RequestStatus<List<Comment>>>?
    }

    // Waits for all running username lookups so every mention in the text is included
    private suspend fun getMentions(): List<Mention> {
        // The selected mention comes first and text mentions follow in lookup completion order;
        // nothing removes duplicates, so one user can appear twice.
        val mentions = ArrayList<Mention>()

        selectedMention?.let { mentions.add(it) }

        val text = commentTextLive.value
        if (text != null && !text.isBlank()) {
            findCommentMentions(text) { mention, _ -> mentions.add(mention) }
        }

        // Also waits for lookups started earlier by onMentionsRequested that are still in the set.
        mentionJobs.joinAll()
        return mentions
    }

    private fun isNotificationReplyEmpty(): Boolean = notificationReplyId.isNullOrEmpty()

    private fun hasNoControllerData() = getControllerData() == null

    private fun getUserProfile() {
        viewModelScope.launch {
            // A failing profile flow resets the profile to null, which makes writeComment do
            // nothing.
            observePublicProfileUC.observeProfile(getUserId())
                    .catch { setPublicProfile(null) }
                    .collect { setPublicProfile(it) }
        }
    }

    /**
     * && binds before ||, so this is true with pending updates, or with no controller data and no
     * notification reply.
     */
    private fun shouldForceUpdate(): Boolean =
            hasPendingUpdates || hasNoControllerData() && isNotificationReplyEmpty()

    /**
     * CommentState gets two flags: the first is set for notification and reply actions, the second
     * for edit.
     */
    private fun highlightComment(
            rootCommentId: String,
            replyCommentId: String? = null,
            action: CommentAction,
            refresh: Boolean = false
    ) {
        // A reply id equal to the root id points at the root comment itself
        val isReply = !replyCommentId.isNullOrEmpty() && rootCommentId != replyCommentId
        // Example: root a with reply a stores (a, null) and highlights the root; root a with reply
        // b stores (a, b).
        highlightedComment = Pair(
                Pair(rootCommentId, if (replyCommentId == null || !isReply) null else replyCommentId),
                CommentState(
                        action == CommentAction.NOTIFICATION || action == CommentAction.REPLY,
                        action == CommentAction.EDIT
                )
        )
        // Without refresh, the highlight shows on the next comments or replies emission.
        if (refresh) {
            commentsResource.value?.let { applyCommentsResult(it) }
            commentsRepliesLive.value?.let { applyRepliesResult(it) }
        }
    }

    private fun highlightNotification(rootCommentId: String, replyCommentId: String?) {
        highlightComment(rootCommentId, replyCommentId, CommentAction.NOTIFICATION)
    }

    internal fun updateLikeState(rootCommentId: String, replyCommentId: String?, liked: Boolean) {
        // Mutates the comment object held in the shared state in place, then pushes the controller
        // data back to commentsLive so observers redraw.
        findComment(rootCommentId, replyCommentId)?.isLikedByMe = liked
        commentsLive.value = getControllerData()
    }

    private fun selectMentionOf(userId: String, mentions: List<Mention>) {
        // Null when no mention belongs to that user.
        selectedMention = mentions.firstOrNull { it.userId == userId }
    }

    internal fun setPublicProfile(profile: PublicProfile?) {
        publicProfile = profile
        // A missing profile shows a default UI model.
        userProfileState.value =
                if (profile == null) UserCommentUI() else UserCommentUI(profile.username, profile.profileImg)
    }

    /**
     * Emits once with the flag true, then clears the position so later calls do nothing.
     */
    fun emitPendingScroll() {
        val position = pendingScrollPosition
        if (position != null) {
            closeEvent.value = Pair(position, true)
            pendingScrollPosition = null
        }
    }

    /**
     * Needs a notification target and at least one loaded item.
     */
    fun shouldScrollToNotification(): Boolean =
            hasNotificationTarget() && commentsLive.value?.data?.isNotEmpty() == true

    override fun indexOfComment(commentId: String): Int {
        // Returns the list position of the matching root comment, and 0 when comments are not
        // loaded.
        return getCommentsState()?.indexOfComment(commentId) ?: 0
    }

    fun setEditText(text: String) {
        editTextState.value = DraftState.TextDraft(text)
    }

    /**
     * A reply target drops the cached replies flow for that root, so its replies are fetched again
     * instead of reused; the highlight is set without a refresh.
     */
    fun setNotificationTarget(commentId: String, replyCommentId: String?) {
        notificationCommentId = commentId
        if (replyCommentId != null) {
            notificationReplyId = replyCommentId
            clearRepliesFlow(commentId)
        }
        highlightNotification(commentId, replyCommentId)
    }

    /**
     * pendingEdit is emitted before it is cleared, and the highlight is reset through
     * clearHighlightedComment before the reply, edit and draft state are reset.
     */
    fun resetInputState() {
        pendingEdit?.let { closeEvent.value = it }
        pendingEdit = null
        clearHighlightedComment()
        replyingToCommentId = null
        editTarget = null
        editTextState.value = DraftState.EmptyDraft
        replyingToUserState.value = ReplyState.NoReply
        editingState.value = EditMode.NotEditing
    }

    fun setCommentCount(count: Int) {
        commentCount.value = count
    }

    /**
     * The id is always treated as a root comment, and nothing happens if it is not found in the
     * shared state.
     */
    override fun onLikeClicked(commentId: String) {
        val rootCommentIdParam = commentId
        val replyIdParam: String? = null
        val comment = findComment(rootCommentIdParam, replyIdParam) ?: return
        val wasLiked = comment.isLikedByMe
        val isLiked = !wasLiked

        // Shown at once; while the request is pending, getLikeDebounceMillis holds back repository
        // emissions that could overwrite it.
        updateLikeState(rootCommentIdParam, replyIdParam, isLiked)

        viewModelScope.launch {
            likeDebouncer.requestInteraction(
                    Triple(cardId, rootCommentIdParam, replyIdParam),
                    wasLiked,
                    isLiked
            ) { key, liked ->
                val params = CommentParams(key.first, key.second, key.third)
                // Like or unlike is chosen from the liked value the debouncer passes into the
                // block.
                if (liked) likeCommentUseCase.execute(params, getUserId()) else removeLikeCommentUseCase.execute(params, getUserId())
            }
                    .collect { result ->
                        if (result.isFailure) {
                            // A failed result restores the state from before the click. Example:
                            // liked true, click shows false, failure shows true again.
                            updateLikeState(rootCommentIdParam, replyIdParam, wasLiked)
                        }
                    }
        }
    }

    override fun showReplies(rootCommentId: String, commentId: String?) {
        // commentId is ignored; replies toggle for the whole root.
        onToggleReplies(rootCommentId)
    }

    private fun onToggleReplies(commentId: String) {
        // Hide path: removes the source, the map entry and the cached flow, then emits a null
        // status so applyRepliesResult collapses that root.
        val repliesSource = repliesSources[commentId]
        if (repliesSource != null) {
            commentsRepliesLive.removeSource(repliesSource)
            repliesSources.remove(commentId)
            getCommentsState()?.replyFlows?.remove(commentId)
            commentsRepliesLive.value = Pair(commentId, null)
        } else {
            // Show path: reuses a flow cached in the shared state, or else builds one from the
            // repository's getVoters call for this card and root, debounced like the comments
            // flow.
            var repliesFlow = getCachedRepliesFlow(commentId)
            if (repliesFlow == null) {
                val newRepliesFlow = commentsRepo.getVoters(CommentParams(cardId, commentId), getUserId())
                        .debounce { getLikeDebounceMillis() }
                        .map { it }
                cacheRepliesFlow(commentId, newRepliesFlow)
                repliesFlow = newRepliesFlow
            }
            // asLiveData collects only while commentsRepliesLive is observed, and each emission is
            // tagged with the root id.
            val repliesData = repliesFlow.asLiveData()
            repliesSources[commentId] = repliesData
            commentsRepliesLive.addSource(repliesData) { commentsRepliesLive.value = Pair(commentId, it) }
        }
    }

    fun setControllerData(value: RequestStatus<List<Pair<Comment, RequestStatus<List<Comment>>?>>>?) {
        getCommentsState()?.comments = value
    }

    fun markActionPending() {
        getCommentsState()?.isScrollPending = true
    }

    /**
     * True and decrements when a write was started since the last call. Example: two writes, then
     * three calls give true, true, false.
     */
    fun consumePendingWrite(): Boolean {
        if (pendingWrites > 0) {
            pendingWrites--
            return true
        }
        return false
    }

    /**
     * Writes the current comment text, or saves it as an edit when a comment is being edited
     */
    fun writeComment() {
        // Trimmed text; nothing is sent when there is no profile or the text is blank.
        val text = commentTextLive.value?.trim()
        if (publicProfile != null && !text.isNullOrBlank()) {
            viewModelScope.launch {
                // Counted before the lookups and the write, whatever the write's outcome.
                pendingWrites++
                val profile = publicProfile as PublicProfile
                val mentions = getMentions()

                // Edit mode comes first: the text is saved through editComment and the input
                // cleared, with no write, analytics or writeCommentSuccess update.
                val target = editTarget
                if (target != null) {
                    editComment(target.first, target.second, text, mentions)
                    commentTextLive.value = ""
                    return@launch
                }

                // For a reply, records the position after the root so resetInputState can emit it
                // later.
                replyingToCommentId?.let { commentId ->
                    getCommentsState()?.indexAfterComment(commentId)?.let { index ->
                        pendingEdit = Pair(index, false)
                    }
                }

                // Posts with the selected mention's user id or an empty string, and with
                // replyingToCommentId as the parent, which is null for a top-level comment.
                val result = writeCommentUC.execute(
                        WriteCommentParams(
                                cardId,
                                text,
                                mentions,
                                selectedMention?.userId ?: "",
                                replyingToCommentId
                        ),
                        profile
                )
                if (result.isSuccess) {
                    // A success with no id is tracked with an empty id.
                    val commentId = result.getOrNull() ?: ""
                    feedAnalytics.trackCommentAdded(cardId, commentId, replyingToCommentId, source)
                    mentionsAnalytics.trackCommentMentions(commentId, mentions)
                }
                // Set on both outcomes, after analytics, and the input is cleared either way.
                writeCommentSuccess.value = result.isSuccess
                commentTextLive.value = ""
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Asks the repository to clear its comments once the view model goes away.
        commentsRepo.clearComments()
    }

    /**
     * Saves [newCommentText] with [mentions] as the new text of a comment or reply
     */
    fun editComment(
            rootCommentId: String,
            replyCommentId: String?,
            newCommentText: String,
            mentions: List<Mention>
    ) {
        // On failure only writeCommentSuccess turns false; each emission of the edit flow ends
        // editing mode.
        viewModelScope.launch {
            commentsRepo.editComment(CommentParams(cardId, rootCommentId, replyCommentId), newCommentText, mentions)
                    .catch { writeCommentSuccess.value = false }
                    .collect { editingState.value = EditMode.NotEditing }
        }
    }

    fun getBanController(): BanController = editCommentBanController

    fun getCommentsLiveData(): LiveData<Boolean> = commentsLoading

    fun getCardId() = cardId

    override fun editComment(
            rootCommentId: String,
            replyCommentId: String?,
            replyToCommentUserMention: app.mention.Mention
    ) {
        // Prepares a reply under rootCommentId: opens that root's replies, records it as the
        // parent, shows the replied user, highlights the target with a refresh and stores its
        // position for emitPendingScroll.
        editCommentBanController.runIfNotBanned {
            ensureRepliesLoaded(rootCommentId)
            replyingToCommentId = rootCommentId
            // Converts the incoming mention type to the local Mention; replyingToUser copies it
            // into selectedMention when collected.
            replyingToUserState.value = ReplyState.UserReplied(Mention(replyToCommentUserMention.userId, replyToCommentUserMention.username))
            highlightComment(rootCommentId, replyCommentId, CommentAction.REPLY, true)
            pendingScrollPosition = if (replyCommentId != null) {
                getCommentsState()?.indexOfReply(rootCommentId, replyCommentId)
            } else {
                getCommentsState()?.indexOfComment(rootCommentId)
            }
        }
    }

    fun getCommentText(): MutableLiveData<String> = commentTextLive

    fun getComments(): LiveData<RequestStatus<List<Pair<Comment, RequestStatus<List<Comment>>?>>>> = commentsLive

    fun getWriteCommentSuccess(): LiveData<Boolean> = writeCommentSuccess

    fun getCommentCount(): LiveData<Int> = commentCount

    fun getEditingState(): StateFlow<EditMode> = editingState

    fun isActionPending(): Boolean = getCommentsState()?.isScrollPending ?: false

    /**
     * selectedMention follows the reply state only while this flow is collected.
     */
    fun replyingToUser(): Flow<ReplyState> =
            replyingToUserState.onEach { state ->
                selectedMention = (state as? ReplyState.UserReplied)?.userReplied
            }

    fun getCloseEvent(): LiveData<Pair<Int, Boolean>> = closeEvent

    fun getEditTextState(): StateFlow<DraftState> = editTextState

    override fun getState(parentViewModel: ViewModel): CommentsStateStore.CommentsState? =
            commentsViewState.getState(parentViewModel)

    /**
     * Unchecked cast of the shared state's stored value back to the list type.
     */
    fun getControllerData(): RequestStatus<List<Pair<Comment, RequestStatus<List<Comment>>?>>>? =
            getCommentsState()?.comments as RequestStatus<List<Pair<Comment, RequestStatus<List<Comment>>?>>>?

    override fun ensureState(
            parentViewModel: ViewModel,
            commentsPostId: String,
            numComments: Int
    ): Boolean {
        return commentsViewState.ensureState(parentViewModel, commentsPostId, numComments)
    }

    fun getUserCommentUi(): LiveData<UserCommentUI> = userProfileState

    /**
     * Empty string when no id is available; the comment, reply, like and profile calls here pass
     * this value.
     */
    fun getUserId(): String = when (val status = getFirebaseIdUC.execute()) {
        is GetFirebaseIdUseCase.FirebaseIdStatus.Unavailable -> ""
        is GetFirebaseIdUseCase.FirebaseIdStatus.Available -> status.firebaseId.id
    }

    fun getCommentsState(): CommentsStateStore.CommentsState? = commentsViewState.getCurrentState()

    fun getDismissEvent(): LiveData<Boolean> = dismissEvent

    fun hasLoadedComments(): LiveData<Boolean> = commentsLoadedLive

    override fun onItemUrlClicked(source: TextInteractionSource.Item, url: String, innerText: String) =
            onCommentTextInteraction(source.contentId, url, innerText) {
                feedAnalytics.trackCommentUrlClicked(cardId, source.contentId, url)
            }

    override fun onOtherUrlClicked(source: TextInteractionSource.Other, url: String, innerText: String) =
            onCommentTextInteraction(source.id, url, innerText) { feedAnalytics.trackContentMethod(url, source.id) }

    private fun onCommentTextInteraction(
            sourceId: String,
            url: String,
            innerText: String,
            trackUrl: () -> Unit
    ) {
        // Hashtag links open in-app, using the last path segment as the name; any other URL is
        // tracked and opened as a web page.
        if (url.contains("content.app.example/hashtag")) {
            // last() throws when the URL has no path segments.
            val name = url.toUri().pathSegments.last()
            val action = SocialActions.createProfileAction(name, innerText)
            navigator.navigate(NavDirection.InternalDirection(action))

            feedAnalytics.trackHashtagPillTapped(sourceId, name)
        } else {
            trackUrl()
            navigator.navigate(NavDirection.WebDirection(url))
        }
    }

    override fun isSignedIn(): Boolean = !isAnonymousUser()

    override fun onRetryClicked() = fetchComments()

    override fun onUserClicked(userId: String) {
        val action = SocialActions.createProfileUploadsAction(deepLinkUserId = userId)
        navigator.navigate(NavDirection.InternalDirection(action))
    }

    fun consumeNotificationIndex(): Int? {
        // Reads the position of the notification target from the shared state, then clears both
        // ids so it is used once.
        val index = getCommentsState()?.getScrollPosition(notificationCommentId, notificationReplyId)
        notificationCommentId = null
        notificationReplyId = null
        return index
    }

    /**
     * Looks up a root by id, or a reply inside that root's loaded replies; replies that are not
     * loaded are not found.
     */
    fun startEditingComment(rootCommentId: String, replyCommentId: String?) {
        editCommentBanController.runIfNotBanned {
            getCommentsState()?.isScrollPending = false

            val comments = getControllerData()?.data
            val comment = when {
                comments == null -> null
                replyCommentId == null -> comments.find { it.first.id == rootCommentId }?.first
                else -> comments.find { it.first.id == rootCommentId }
                        ?.second
                        ?.data
                        ?.find { it.id == replyCommentId }
            }

            // When found, switches to editing, selects the author's mention, highlights with a
            // refresh, stores the scroll position and fills the input with the comment's current
            // text.
            if (comment != null) {
                editingState.value = EditMode.Editing
                selectMentionOf(comment.user.id, comment.mentions)
                highlightComment(rootCommentId, replyCommentId, CommentAction.EDIT, true)

                // Falls back to the root's index when there is no reply or its index is null.
                val position = replyCommentId?.let { getCommentsState()?.indexOfReply(rootCommentId, it) }
                        ?: getCommentsState()?.indexOfComment(rootCommentId)
                if (position != null) {
                    pendingScrollPosition = position
                }

                commentTextLive.value = comment.text
                editTarget = Pair(rootCommentId, replyCommentId)
            } else {
                // When not found, it is reported the same way as a failed write.
                writeCommentSuccess.value = false
            }
        }
    }

    fun isMentionsEnabled(): Boolean = mentionsEnabled

    override fun getCurrentState(): CommentsStateStore.CommentsState? {
        return commentsViewState.getCurrentState()
    }

    fun isAnonymousUser(): Boolean = isAnonymousUseCase.execute()

    fun onMentionsRequested(
            vmMentionsParams: LookupMentionsInTextParams,
            onMentionSuggestionsRetrieved: (SuggestionsInRegionState) -> Unit
    ) {
        val text = vmMentionsParams.text

        // Cancels the lookups from the previous text before new ones start.
        cancelMentionJobs()

        vmMentionsParams.onClearMentions.invoke()
        // Suggestions are skipped right after one was picked; the existing-username checks always
        // run.
        if (!vmMentionsParams.mentionSuggestionPicked) {
            findCommentMentionSuggestions(text, previousMentionText, onMentionSuggestionsRetrieved)
        }
        // Each existing username is reported back with its region; the mention itself is not used
        // here.
        findCommentMentions(text) { mention, mentionRegion ->
            vmMentionsParams.onMentionProcessed(true, mentionRegion.region)
        }

        // Saved after both lookups start, so the next call compares against this text.
        previousMentionText = text
    }

    fun onDismissClicked() {
        // The dismiss event is emitted only through the ban controller's check.
        editCommentBanController.runIfNotBanned { dismissEvent.value = true }
    }

    fun shouldUpdateController(
            controllerData: RequestStatus<List<Pair<Comment, RequestStatus<List<Comment>>?>>>?
    ): Boolean {
        // Forced updates, or a Loading status while a notification target is set, return true
        // without touching the pending flag.
        if (shouldForceUpdate() || controllerData is RequestStatus.Loading && hasNotificationTarget()) {
            return true
        }
        // Otherwise a success with all replies loaded returns true and raises the pending flag,
        // which makes every later call force an update.
        val repliesLoaded = controllerData is RequestStatus.ResourceSuccess && hasLoadedAllReplies(controllerData)
        setPendingUpdates(repliesLoaded)
        return repliesLoaded
    }

    override fun clearCurrent() {
        commentsViewState.clearCurrent()
    }

    fun removeComment(rootCommentId: String, replyCommentId: String?) {
        // Clears the scroll flag before deleting. A failure sets writeCommentSuccess to false, and
        // each emission ends editing mode.
        getCommentsState()?.isScrollPending = false

        viewModelScope.launch {
            commentsRepo.deleteComment(CommentParams(cardId, rootCommentId, replyCommentId))
                    .catch { writeCommentSuccess.value = false }
                    .collect { editingState.value = EditMode.NotEditing }
        }
    }
}
