/*
 * Feeds a list screen with one FeedResource stream that combines cards loaded for the current
 * filter and post id, a suggested-profiles carousel and the anonymity flag. Both changeFilter and
 * changePostId go through loadFeed, which asks the fetch use case for a LiveData of DataState and
 * attaches it to a MediatorLiveData as the single active source. Each emission first has its
 * unconsumed FeedChange checked, which decides whether the carousel may show and whether a heads
 * refresh is pending. A coroutine then turns the emission into renderable items and a status, and
 * publishFeed merges them with the carousel into the published value. Link taps, follow toggling
 * and card visibility are routed to the navigator, analytics, follow use cases and repository.
 */
package com.cytario.tourmalet.socialfeature.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.account.CardVisibilityEvent
import app.common.DataState
import app.competition.ListLoadMode
import app.feed.data.FeedCardRepository
import app.feed.data.FeedList
import app.feed.model.FeedFilter
import app.feed.model.FeedItemType
import app.feed.model2.ProfilesCarouselGroupModelWrapper
import app.feed.model3.FeedResource
import app.feed.model3.FeedStatus
import app.feed.transition.FeedChange
import app.component.builder.CardBuilder
import app.follow.FollowUserUseCase
import app.follow.FollowingUseCase
import app.follow.SuggestedProfilesUseCase
import app.follow.UnfollowUserUseCase
import app.feed.usecase.FeedFetchUseCase
import app.feed.usecase.UpdateFollowingCacheUseCase
import app.navigation.NavDirection
import app.navigation.Navigator
import app.profile.mapping.UserProfileMapper
import analytics.events.AnalyticsTracker
import auth.usecase.ObserveProfileUseCase
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.socialfeature.feed.epoxymodels.FeedItemMarker
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.CardVisibilityTracker
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.FeedController
import com.cytario.tourmalet.socialfeature.ui.view.SocialActions
import comments.CommentsStateStore
import follow.UserFollower
import carousel.ProfilesCarouselGroupModelWrapperMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import performance.PerformanceMonitor
import app.mention.MentionInteraction
import app.mention.TextInteractionSource
import profile4.UserId
import logging.Logger
import account.IsAnonymousUseCase

/**
 * Must be registered as an observer of a lifecycle for onStop to run; comment state calls are
 * forwarded to commentsViewState through interface delegation.
 */
class FeedListViewModel(
    private val feedRepo: FeedCardRepository,
    private val feedFetchUseCase: FeedFetchUseCase,
    private val feedBuilder: CardBuilder,
    private val cardObservation: CardVisibilityTracker,
    private val observeUserFollowingUseCase : FollowingUseCase,
    private val observeSuggestedProfilesToFollowUseCase: SuggestedProfilesUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val unfollowUserUseCase: UnfollowUserUseCase,
    private val updateFollowingCacheUseCase: UpdateFollowingCacheUseCase,
    private val commentsViewState: CommentsStateStore,
    private val performanceMonitor: PerformanceMonitor,
    private val profilesCarouselGroupModelWrapperMapper: ProfilesCarouselGroupModelWrapperMapper,
    observeFirebaseIdUseCase: ObserveProfileUseCase,
    private val isAnonymousUseCase : IsAnonymousUseCase,
    private val navigator: Navigator,
    private val feedAnalytics: AnalyticsTracker,
) : ViewModel(), MentionInteraction, CommentsStateStore by commentsViewState, DefaultLifecycleObserver {

    /**
     * Set only through changePostId; while it is blank fetchFeed does nothing, so no feed loads
     * until a non-blank id arrives.
     */
    var postId: String = ""
        private set

    /**
     * Starts true and can only turn false, through updateInitialState or onStop; while true,
     * changeFilter publishes the current items with Error status and reloads from cache.
     */
    var isInitial = true
        private set

    private val feedResultData = MediatorLiveData<FeedResource>()
    val feedResult: LiveData<FeedResource>
        get() = feedResultData

    /**
     * The onEach step runs only while this LiveData has an active observer, so following lists are
     * observed and value stays null until the screen observes it; buildFeedRenderableItems and
     * cardVisibilityChanged read value directly.
     */
    val firebaseId : LiveData<UserId> = observeFirebaseIdUseCase.execute()
        .onEach {
            observeFollowing(it.id)
        }.asLiveData()

    /**
     * Kept so the current source can be removed from feedResultData before a newer one is added.
     */
    private var feedSource: LiveData<DataState<FeedList>>? = null
    private var fetchJob: Job? = null
    private var followingJob: Job? = null
    private var suggestedProfilesJob: Job? = null
    private var feedStatus: FeedStatus = FeedStatus.Error
    private var feedItems: List<FeedItemMarker> = listOf()
    /**
     * Once set it is never cleared, so fetchSuggestedProfiles will not start another collection
     * afterwards.
     */
    private var suggestedProfiles: ProfilesCarouselGroupModelWrapper? = null
    /**
     * Raised by onFeedSourceChanged and cleared by consumeHeadsRefresh.
     */
    private var pendingHeadsRefresh = false
    private val userProfileMapper = UserProfileMapper()

    /**
     * While true, publishFeed leaves the carousel out; it becomes false on any non-growth feed
     * change and true again when a growth change reports an increase.
     */
    private var skipHeads = true
    private var filter: FeedFilter? = null
    /**
     * Filled by observeFollowing and read by isFollowing; empty until the first emission.
     */
    private var followingUsers: List<UserFollower> = emptyList()

    /**
     * Needs both a non-blank postId and a filter; with either missing nothing is fetched and the
     * attached source stays in place.
     */
    private fun fetchFeed(mode: ListLoadMode) {
        if (postId.isNotBlank()) {
            // Runs even when filter is still null and no fetch follows.
            feedRepo.removePost(postId)
            filter?.let { currentFilter ->
                fetchJob?.cancel()
                fetchJob = viewModelScope.launch {
                    // The previous source is detached just before the new one is attached, so only
                    // the latest fetch writes to feedResult.
                    val feedList = feedFetchUseCase.execute(
                        append = mode,
                        firebaseId = postId,
                        feedQueryType = currentFilter,
                    )
                    stopObservingFeed()
                    setFeedSource(feedList)
                }
            }
        }
    }

    private fun setFeedItems(items: List<FeedItemMarker>) {
        feedItems = items
        publishFeed()
    }

    private fun setSuggestedProfiles(profiles: ProfilesCarouselGroupModelWrapper) {
        suggestedProfiles = profiles
        publishFeed()
    }

    private fun logFeedResult(tag: String) {
        performanceMonitor.putAttribute("existing_user_session_feed_query", "Feed result", tag)
        performanceMonitor.stop("existing_user_session_feed_query")

    }

    private fun isFollowing(user: User) : Boolean{
        return followingUsers.any { it.id == user.firebaseID }
    }

    /**
     * Cards keep the order of the listCards values; CARD entries become models through the
     * builder, using an empty user id when firebaseId has no value, and SUGGESTED_PROFILES entries
     * become carousels, dropped when the card carries no profiles. A null list gives an empty
     * result.
     */
    private suspend fun buildFeedRenderableItems(feedList: FeedList?): List<FeedItemMarker> {
        val cards = feedList?.listCards?.values ?: return emptyList()
        return cards.mapNotNull { card ->
            when (card.content.contentType) {
                FeedItemType.CARD -> feedBuilder.build(firebaseId.value?.id.orEmpty(), card.id, card, this)
                FeedItemType.SUGGESTED_PROFILES ->
                    card.content.suggestedProfiles?.let(profilesCarouselGroupModelWrapperMapper::map)
            }
        }
    }

    private fun stopObservingFeed() {
        if (feedSource != null) {
            feedResultData.removeSource(feedSource!!)
        }
    }

    /**
     * A null status reuses feedStatus, the one stored from the last feed emission.
     */
    private fun publishFeed(status: FeedStatus? = null) {
        var items = feedItems
        // Insert the suggested profiles carousel once, at its card position
        val profiles = if (skipHeads) null else suggestedProfiles
        // No carousel is inserted when the built items already contain one from a
        // SUGGESTED_PROFILES card, or when cardsPosition is past the list end.
        if (profiles != null && feedItems.none { it is ProfilesCarouselGroupModelWrapper }) {
            val idx = profiles.cardsPosition
            if (idx <= feedItems.size) {
                items = items.toMutableList()
                    .apply {
                        // cardsPosition is one-based: with 5 items and cardsPosition 3 the
                        // carousel goes to index 2, becoming the third entry; 0 or 1 puts it
                        // first, and 6 with 5 items is skipped by the check above.
                        add((idx - 1).coerceAtLeast(0), profiles)
                    }
            }
        }

        feedResultData.value = FeedResource(
            status = status ?: feedStatus,
            feed = items,
            isAnonymous = isAnonymousUseCase.execute()
        )
    }

    private fun handleFeedChange(result: DataState<FeedList>) {
        // Emissions without a list-cards change skip this step but are still rendered by
        // setFeedSource.
        val source = result.data?.listCardsSource ?: return

        // Each change is acted on only once; it is consumed before skipHeads or the refresh flag
        // are touched.
        if(!source.isConsumed()){
            source.consume()

            if(source is FeedChange.GrowthChange)
            {
                // A growth change without an increase leaves skipHeads as it was.
                if(source.hasIncrease()) skipHeads = true
            }
            else
            {
                skipHeads = false
                onFeedSourceChanged(source)
            }
        }
    }

    private fun loadFeed(loadMode : ListLoadMode)
    {
        // The trace is stopped by logFeedResult when a result arrives; if fetchFeed returns early,
        // no result from this call stops it.
        performanceMonitor.start("existing_user_session_feed_query")
        fetchFeed(loadMode)
    }

    private fun observeFollowing(userId : String) {
        // Blank ids are ignored, leaving any earlier collection running.
        if(userId.isBlank()){
            return
        }
        // Only one following collection runs, for the latest user id.
        followingJob?.cancel()
        followingJob = viewModelScope.launch {
            observeUserFollowingUseCase.getFollowing(userId).collect { list ->
                followingUsers = list
                // Each emitted list both replaces followingUsers and is written to the following
                // cache.
                updateFollowingCacheUseCase.cacheFollowing(list)
            }
        }
    }

    private fun setFeedSource(data: LiveData<DataState<FeedList>>) {
        feedSource = data
        // Runs on every emission while feedResultData is active; the change handling happens
        // before item building starts.
        feedResultData.addSource(data) { result ->
            handleFeedChange(result)

            // Item building suspends, so the result is stored and published from a coroutine.
            viewModelScope.launch {

                val parsedItems: List<FeedItemMarker>
                val status: FeedStatus

                when (result) {
                    is DataState.Failed, is DataState.Error -> {
                        logFeedResult("Failed")
                        status = FeedStatus.Empty
                        // Failures still render whatever cards the state carries.
                        parsedItems = buildFeedRenderableItems(result.data)
                    }

                    is DataState.Loading, is DataState.Cache -> {
                        parsedItems = buildFeedRenderableItems(result.data)
                        status = FeedStatus.Error
                    }

                    is DataState.ResourceSuccess -> {
                        // An empty success publishes no items at all, even if earlier emissions
                        // showed cards.
                        if (result.result.listCards.isEmpty()) {
                            status = FeedStatus.Idle
                            parsedItems = listOf()
                            logFeedResult("Success but no content")
                        } else {
                            // Success
                            logFeedResult("Success")
                            status = FeedStatus.Exhausted
                            parsedItems = buildFeedRenderableItems(result.result)
                        }
                    }

                    is DataState.EndOfFeed, is DataState.Success -> {
                        logFeedResult("EndOfTheFeed")
                        status = FeedStatus.Loading
                        parsedItems = buildFeedRenderableItems(result.data)
                    }
                }

                // Stored so later publishFeed calls from the carousel path reuse this status.
                feedStatus = status

                // Set to feed list
                setFeedItems(parsedItems)
            }
        }
    }


    private fun fetchSuggestedProfiles() {
        // Collection only starts while no carousel has been set yet and none is running.
        if (suggestedProfiles == null && suggestedProfilesJob?.isActive != true) {
            suggestedProfilesJob = viewModelScope.launch {
                observeSuggestedProfilesToFollowUseCase.execute().collect { profiles ->
                    if (profiles.feedId == filter?.query) {
                        try {
                            setSuggestedProfiles(
                                profilesCarouselGroupModelWrapperMapper.map(profiles)
                            )
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from handleFeedChange for non-growth changes. A fast change with more heads flags a
     * refresh unless it is forced fresh data; the host reads the flag with consumeHeadsRefresh.
     */
    fun onFeedSourceChanged(feedSource: FeedChange) {
        when (feedSource) {
            is FeedChange.FastVariationChange -> {
                if (feedSource.hasHeadsIncrease() && !feedSource.isForcedFreshNewData()) {
                    pendingHeadsRefresh = true
                }
            }

            is FeedChange.DefaultVariationChange -> {
                Logger.debug( "Feed List VM Error ServerDataAlreadyDisplayedAllTails")
            }

            else -> {}
        }
    }

    /**
     * The listener is registered on every call; filter is replaced only when the query differs, so
     * a filter with the same query but other fields keeps the old object.
     */
    fun changeFilter(queryType: FeedFilter) {
        feedRepo.registerListener(queryType)

        if (filter?.query != queryType.query) {
            filter = queryType
        }

        if (isInitial) {
            publishFeed(FeedStatus.Error)
            loadFeed(ListLoadMode.CACHE)
        }
        // Called every time, but collection starts only when the guard in fetchSuggestedProfiles
        // allows it.
        fetchSuggestedProfiles()
    }

    fun changePostId(id: String) {
        // Only a changed id reloads, and always from cache.
        if (postId != id) {
            postId = id
            loadFeed(ListLoadMode.CACHE)
        }
    }

    /**
     * Does nothing before firebaseId has a value. The tracker decides which card ids to report;
     * each reported id gets its own coroutine that collects the repository's card flow until it
     * ends or the scope is cancelled, with errors logged as warnings.
     */
    fun cardVisibilityChanged(visibilityEvent: CardVisibilityEvent) {
        firebaseId.value?.let {
            cardObservation.onVisibilityChanged(
                visibilityEvent = visibilityEvent,
                isAutoPlay = false
            ) { id ->
                viewModelScope.launch {
                    try {
                       feedRepo.observeCard(id,it.id).collect{}
                    } catch (ex: Exception) {
                        Logger.warning("Exception FeedViewModel.visibilityCardChanged: ${ex.cause} : ${ex.message}")
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope coroutines are cancelled by the base class; the feed source is detached
        // here.
        stopObservingFeed()
    }

    override fun onItemUrlClicked(
        postTextInteraction: TextInteractionSource.Item,
        url: String,
        innerText: String,
    ) {
        // Links matching the hashtag path open an in-app screen with the last path segment as the
        // hashtag; every other link opens as a web page.
        val isHashtag = url.contains("content.cyclehub.example/hashtag")

        if (isHashtag) {
            val uri = Uri.parse(url)
            val segments = uri.pathSegments
            val hashtag = segments.last()

            val navAction = SocialActions.createProfileAction(
                hashtag,
                innerText
            )

            navigator.navigate(
                direction =  NavDirection.InternalDirection(direction = navAction)
            )

            feedAnalytics.trackDescriptionHashtagTapped(
                postId = postTextInteraction.contentId,
                hashtagName = hashtag
            )
        } else {
            feedAnalytics.trackContentDescriptionLink(
                postId = postTextInteraction.contentId,
                url = url
            )

            navigator.navigate(
                direction = NavDirection.WebDirection(url = url)
            )
        }
    }

    /**
     * Links in texts other than the post's own open as web pages.
     */
    override fun onOtherUrlClicked(source: TextInteractionSource.Other, url: String, innerText: String) {
        navigator.navigate(NavDirection.WebDirection(url = url))
    }

    override fun onUserClicked(userId: String) {
        val action = SocialActions.createProfileFollowAction(deepLinkUserId = userId)
        navigator.navigate(
            direction = NavDirection.InternalDirection(direction = action)
        )
    }

    /**
     * Takes the same path as the other loads: starts the trace and fetches with the given mode.
     */
    fun appendFeed(append : ListLoadMode)
    {
        loadFeed(append)
    }

    /**
     * Toggles: users already in followingUsers are unfollowed, others followed. The flows are
     * launched and not awaited, and the decision uses the last following list received, so before
     * it arrives every user counts as not followed.
     */
    fun followUser(userToFollow: User) {
        if(!isFollowing(userToFollow)){
            followUserUseCase
                .execute(userProfileMapper.fromUser(userToFollow))
                .launchIn(viewModelScope)
        }
        else
        {
            unfollowUserUseCase
                .execute(UserId(userToFollow.firebaseID))
                .launchIn(viewModelScope)
        }
    }

    /**
     * Read-and-clear: returns true once per flagged refresh, then false until onFeedSourceChanged
     * flags another.
     */
    fun consumeHeadsRefresh(): Boolean {
        val wasPending = pendingHeadsRefresh
        pendingHeadsRefresh = false
        return wasPending
    }

    fun isAnonymous() = isAnonymousUseCase.execute()

    fun updateInitialState(controller: FeedController) {
        // Once the controller has shown data, isInitial stays false.
        isInitial = isInitial && !controller.isShowingData()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // After the first stop, changeFilter no longer republishes or reloads from cache.
        isInitial = false
    }
}
