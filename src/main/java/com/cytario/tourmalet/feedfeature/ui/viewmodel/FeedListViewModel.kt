/*
 * Builds the feed screen's FeedViewState by feeding a LiveData source from FeedFetchUseCase into a
 * MediatorLiveData and merging in a suggested-profiles carousel item collected from a separate
 * flow. A fetch only runs once both a non-blank profile id (updateProfileId) and a FeedQuery
 * (fetchFeed) are set, so either call may be the one that actually starts it. Every change to
 * items, carousel or status goes through updateViewState, which republishes the whole state. The
 * view model also follows and unfollows users, routes user, hashtag and link clicks through the
 * navigator, and forwards card visibility events to the repository.
 */
package com.cytario.tourmalet.feedfeature.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.cytario.analytics.performance.PerformanceMonitor
import com.cytario.teide.authentication.domain.entity.User
import profile4.UserId as AuthStatus
import auth.usecase.ObserveProfileUseCase as ObserveFirebaseIdUseCase
import app.navigation.NavDirection as NavigationAction
import app.navigation.Navigator as NavigationController
import com.cytario.tourmalet.base.utils.LoadState
import com.cytario.tourmalet.baseui.social.common.ui.model.PostTextInteraction
import com.cytario.tourmalet.baseui.social.common.ui.model.SocialCardListener
import com.cytario.tourmalet.coreapp.vm.comments.CommentsViewModelDelegate
import account.IsAnonymousUseCase
import com.cytario.tourmalet.feed.data.repository.FeedData
import com.cytario.tourmalet.feed.data.repository.FeedRepository
import com.cytario.tourmalet.feed.data.repository.feedstate.FeedState
import com.cytario.tourmalet.feed.domain.entity.FeedItemType
import com.cytario.tourmalet.feed.domain.entity.FeedQuery
import com.cytario.tourmalet.feed.domain.exception.FeedException
import com.cytario.tourmalet.feed.domain.model.FeedFetchMode
import com.cytario.tourmalet.feed.domain.usecases.FeedFetchUseCase
import com.cytario.tourmalet.feed.follow.domain.mappers.FollowMapper
import com.cytario.tourmalet.feed.follow.domain.model.FollowedUser
import com.cytario.tourmalet.feed.follow.domain.usecase.FollowUserUseCase
import com.cytario.tourmalet.feed.follow.domain.usecase.ObserveSuggestedProfilesUseCase
import com.cytario.tourmalet.feed.follow.domain.usecase.ObserveUserFollowingUseCase
import com.cytario.tourmalet.feed.follow.domain.usecase.UnfollowUserUseCase
import com.cytario.tourmalet.feed.telemetry.FeedAnalytics
import com.cytario.tourmalet.feed.usecase.UpdateFollowingCacheUseCase
import com.cytario.tourmalet.feedfeature.feed.builder.FeedBuilder
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.FeedEpoxyModel2
import com.cytario.tourmalet.feedfeature.feed.model.FeedStatus
import com.cytario.tourmalet.feedfeature.feed.model.FeedViewState
import com.cytario.tourmalet.feedfeature.ui.epoxy.callbacks.VisibilityEvent
import com.cytario.tourmalet.feedfeature.ui.epoxy.controller.CardVisibilityTracker
import com.cytario.tourmalet.feedfeature.ui.epoxy.controller.FeedController
import com.cytario.tourmalet.feedfeature.ui.view.FeedDirections
import com.cytario.tourmalet.feedfeature.ui.viewmodel.mapper.ProfilesCarouselMapper
import com.cytario.tourmalet.feedfeature.ui.viewmodel.model.FeedViewModelItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Comment handling is delegated to commentsViewState, and as a lifecycle observer it only reacts
 * to onStop, where it ends the initial-load phase.
 */
internal class FeedListViewModel(
    private val feedRepo: FeedRepository,
    private val feedFetchUseCase: FeedFetchUseCase,
    private val feedBuilder: FeedBuilder,
    private val cardObservation: CardVisibilityTracker,
    private val observeUserFollowingUseCase: ObserveUserFollowingUseCase,
    private val observeSuggestedProfilesToFollowUseCase: ObserveSuggestedProfilesUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val unfollowUserUseCase: UnfollowUserUseCase,
    private val updateFollowingCacheUseCase: UpdateFollowingCacheUseCase,
    private val commentsViewState: CommentsViewModelDelegate,
    private val performanceMonitor: PerformanceMonitor,
    private val profilesCarouselGroupModelWrapperMapper: ProfilesCarouselMapper,
    observeFirebaseIdUseCase: ObserveFirebaseIdUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val navigator: NavigationController,
    private val feedAnalytics: FeedAnalytics,
) : ViewModel(), SocialCardListener, CommentsViewModelDelegate by commentsViewState,
    DefaultLifecycleObserver {

    /**
     * Kept so a new auth id can cancel the previous following collection.
     */
    private var followingJob: Job? = null
    /**
     * Kept so fetchSuggestedProfiles can tell whether a collection is still running.
     */
    private var suggestedProfilesJob: Job? = null

    /**
     * asLiveData collects only while the LiveData has an active observer, so following observation
     * starts only once getAuthStatus() is observed, and it restarts on each emitted id.
     */
    private val firebaseId: LiveData<AuthStatus> = observeFirebaseIdUseCase.execute()
        .onEach { observeFollowingForThisUser(it.id) }
        .asLiveData()

    /**
     * Held so clearFeedSource can detach it before a new source is added, which stops the old
     * source from pushing into the mediator.
     */
    private var feedListSource: LiveData<LoadState<FeedData>>? = null

    /**
     * Set by handleFeedSource and cleared when read through consumeEndOfFeedPending.
     */
    private var endOfFeedPending = false

    private var feedQuery: FeedQuery? = null
    private var suggestedProfilesItem: FeedViewModelItem? = null
    private var feedStatus: FeedStatus = FeedStatus.LoadingMore

    private var feedItems: List<FeedEpoxyModel2> = emptyList()
    private var profileId = ""

    /**
     * Stays true until the controller shows data or the screen stops, and gates the cache fetch in
     * fetchFeed.
     */
    private var initialLoad = true

    private val feedViewStateMediator = MediatorLiveData<FeedViewState>()

    internal fun isAnonymousUser(): Boolean {
        return isAnonymousUseCase.execute()
    }

    fun getAuthStatus(): LiveData<AuthStatus> {
        return firebaseId
    }

    fun getFeedViewState(): LiveData<FeedViewState> {
        return feedViewStateMediator
    }

    /**
     * Starts hidden, is shown once a non end-of-feed state arrives, and is hidden again by a final
     * end-of-feed state.
     */
    private var suggestionsHidden = true
    private var followingUsers: List<FollowedUser> = emptyList()
    private val followMapper = FollowMapper()

    /**
     * Matches on firebaseID against the last emitted following list, which is empty until the
     * first emission, so before that every user counts as not followed.
     */
    private fun isFollowing(selectedUser: User) =
        followingUsers.any { it.firebaseID == selectedUser.firebaseID }

    override fun onUserClicked(userId: String) {
        val action = FeedDirections.profileDirections(
            userId = userId
        )
        navigator.navigate(NavigationAction.InternalDirection(action))
    }

    /**
     * Works on the map's values; a null feed gives an empty list, and a suggested-profiles entry
     * without a profile is dropped. Cards get the current auth id, which is null while the auth
     * LiveData has no value.
     */
    private fun toViewModelItems(feedList: FeedData?): List<FeedEpoxyModel2> {
        return feedList?.items?.values?.mapNotNull { feedItem ->
            when (feedItem.content.type) {
                FeedItemType.CARD -> feedBuilder.build(
                    firebaseId = firebaseId.value?.id,
                    key = feedItem.feedItemId,
                    feedItem = feedItem,
                    listener = this,
                )
                FeedItemType.SUGGESTED_PROFILES ->
                    feedItem.content.suggestedProfile
                        ?.let(profilesCarouselGroupModelWrapperMapper::map)
            }
        }.orEmpty()
    }

    private fun clearFeedSource() {
        feedListSource?.let { feedViewStateMediator.removeSource(it) }
    }

    private fun updateViewState(status: FeedStatus?) {
        // The suggested profiles carousel is inserted at its position unless hidden or already present.
        val updatedItems = suggestedProfilesItem
            ?.takeIf { !suggestionsHidden }
            ?.takeIf { feedItems.none { it is FeedViewModelItem } }
            ?.let {
                // A carousel whose position is past the end is not shown yet, e.g. position 8 with
                // 5 items, and appears once enough items load.
                if (it.position > feedItems.size) return@let null

                val mutableFeedItems = feedItems.toMutableList<FeedEpoxyModel2>()
                // Position is 1-based: position 3 goes to index 2, and positions 0 and 1 both go
                // to index 0.
                val indexToAdd = (it.position - 1).coerceAtLeast(0)
                mutableFeedItems.add(indexToAdd, it)
                mutableFeedItems
            } ?: feedItems
        // An explicit status only affects this emission; it is not stored in feedStatus.
        feedViewStateMediator.value = FeedViewState(
            status ?: feedStatus,
            updatedItems,
            isAnonymousUser()
        )
    }

    /**
     * The trace started here is stopped by logFeedResult on end-of-feed, failure or success; a
     * cache state leaves it running.
     */
    private fun queryExistingUserSession(mode: FeedFetchMode) {
        performanceMonitor.startTrace(TRACE_NAME)
        performFeedFetch(mode)
    }

    private fun fetchSuggestedProfiles() {
        // Runs at most one collection, and none at all once a carousel item exists. Emissions are
        // kept only when their firebaseID matches the current query id.
        if (suggestedProfilesItem == null && suggestedProfilesJob?.isActive != true) {
            suggestedProfilesJob = viewModelScope.launch {
                observeSuggestedProfilesToFollowUseCase.execute()
                    .collect { suggestedProfile ->
                        if (suggestedProfile.firebaseID == feedQuery?.id) {
                            try {
                                updateSuggestedProfiles(
                                    profilesCarouselGroupModelWrapperMapper.map(suggestedProfile)
                                )
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Each FeedState object is handled once through its consumed flag, so the same state arriving
     * again is ignored.
     */
    private fun handleFeedState(statusFeedList: LoadState<FeedData>) {
        val state = statusFeedList.data?.state ?: return
        if (state.isConsumed) return
        state.consume()
        if (state is FeedState.FeedStateEndOfFeed) {
            if (state.isFinal) {
                suggestionsHidden = true
            }
        } else {
            suggestionsHidden = false
            handleFeedSource(state)
        }
    }

    /**
     * A blank id only cancels the previous job. Each emitted list updates the local list used by
     * isFollowing and is also written to the following cache.
     */
    private fun observeFollowingForThisUser(userId: String) {
        followingJob?.cancel()
        if (userId.isNotBlank()) {
            followingJob = viewModelScope.launch {
                observeUserFollowingUseCase.execute(userId)
                    .collect {
                        followingUsers = it
                        updateFollowingCacheUseCase.execute(it)
                    }
            }
        }
    }

    /**
     * For each emission the feed state is handled first, then the load state picks both status and
     * items. A success with no items gives LoadingEmpty and an empty list without mapping
     * anything.
     */
    private fun observeFeedList(data: LiveData<LoadState<FeedData>>) {
        feedListSource = data
        feedViewStateMediator.addSource(data) { statusFeedList ->
            handleFeedState(statusFeedList)
            val (feedStatus, feedItems) = when (statusFeedList) {
                is LoadState.CacheLoadState ->
                    FeedStatus.LoadingMore to toViewModelItems(statusFeedList.data)
                is LoadState.EndOfFeedLoadState -> {
                    logFeedResult("EndOfTheFeed")
                    FeedStatus.EndOfFeed to toViewModelItems(statusFeedList.data)
                }
                is LoadState.FailedLoadState -> {
                    logFeedResult("Failed")
                    FeedStatus.RetryState to toViewModelItems(statusFeedList.data)
                }
                is LoadState.SuccessLoadState -> {
                    if (statusFeedList.data.items.isEmpty()) {
                        logFeedResult("Success but no content")
                        FeedStatus.LoadingEmpty to emptyList()
                    } else {
                        logFeedResult("Success")
                        FeedStatus.Loaded to toViewModelItems(statusFeedList.data)
                    }
                }
            }
            this.feedStatus = feedStatus
            updateFeedItems(feedItems)
        }
    }

    private fun performFeedFetch(mode: FeedFetchMode) {
        // A blank profile id ends the call before the repository is invalidated.
        val id = profileId.takeIf { it.isNotBlank() } ?: return
        feedRepo.invalidate(id)
        // With no query set nothing is fetched, though the repository is still invalidated.
        feedQuery?.also {
            viewModelScope.launch {
                // The old source is removed before the new one is requested, so a failed fetch
                // leaves no source attached.
                clearFeedSource()
                try {
                    // Only FeedException is caught here; other exceptions propagate in
                    // viewModelScope.
                    val source = feedFetchUseCase.execute(mode, profileId, it)
                    observeFeedList(source)
                } catch (exception: FeedException) {
                    // The retry row lets the user fetch again
                    feedStatus = FeedStatus.RetryState
                    updateViewState(null)
                }
            }
        }
    }

    /**
     * Passing null makes updateViewState use the stored feedStatus.
     */
    private fun updateFeedItems(value: List<FeedEpoxyModel2>) {
        feedItems = value
        updateViewState(null)
    }

    private fun updateSuggestedProfiles(value: FeedViewModelItem) {
        suggestedProfilesItem = value
        updateViewState(null)
    }

    /**
     * The attribute must be set before the trace stops for it to be recorded with that trace.
     */
    private fun logFeedResult(telemetryMessage: String) {
        performanceMonitor.putAttribute(TRACE_NAME, "Feed result", telemetryMessage)
        performanceMonitor.stopTrace(TRACE_NAME)
    }

    /**
     * A server page that has more data and has not been displayed yet marks end-of-feed as pending
     * for the view to consume.
     */
    fun handleFeedSource(feedSource: FeedState) {
        when (feedSource) {
            is FeedState.FeedStateServerPage ->
                if (feedSource.hasNext && !feedSource.isDisplayed) {
                    endOfFeedPending = true
                }
            is FeedState.FeedStateAllTailsDisplayed ->
                Timber.d("Feed List VM Error ServerDataAlreadyDisplayedAllTails")
            else -> Unit
        }
    }

    internal fun onFeedFetchRequested(append: FeedFetchMode) {
        queryExistingUserSession(append)
    }

    /**
     * Toggles based on the local following list; the resulting flows run in viewModelScope and
     * their results are not observed here.
     */
    fun onFollowClicked(userToFollow: User) {
        if (!isFollowing(userToFollow)) {
            followUserUseCase.execute(followMapper.map(userToFollow))
                .launchIn(viewModelScope)
        } else {
            unfollowUserUseCase.execute(AuthStatus(userToFollow.firebaseID))
                .launchIn(viewModelScope)
        }
    }

    override fun onPostTextClicked(postTextInteraction: PostTextInteraction, url: String, innerText: String) {
        // Hashtag links stay in the app, using the URL's last path segment as the name; e.g. a
        // path ending in /hashtag/abc gives abc.
        if (url.contains("content.feedhost.example/hashtag")) {
            val uri = Uri.parse(url)
            val name: String = uri.pathSegments.last()
            val action = FeedDirections.hashtagDirections(
                name,
                innerText
            )
            navigator.navigate(NavigationAction.InternalDirection(action))
            feedAnalytics.trackHashtagClicked(postTextInteraction.postId, name)
        } else {
            // Any other URL is tracked and then opened as a web direction.
            feedAnalytics.trackLinkClicked(postTextInteraction.postId, url)
            navigator.navigate(NavigationAction.WebDirection(url))
        }
    }

    /**
     * Read-and-clear, so each time the flag is set it is reported as true at most once.
     */
    fun consumeEndOfFeedPending(): Boolean {
        val value = endOfFeedPending
        endOfFeedPending = false
        return value
    }

    fun getProfileId() = profileId

    fun isInitialLoad() = initialLoad

    fun updateInitialLoad(controller: FeedController) {
        // Once false it never becomes true again here; it turns false as soon as the controller
        // shows data.
        initialLoad = (initialLoad && !controller.isShowingData)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // After a stop, fetchFeed no longer triggers the cache fetch when the screen returns.
        initialLoad = false
    }

    fun fetchFeed(queryType: FeedQuery) {
        // The repository is prepared on every call, even when the query id is unchanged.
        feedRepo.prepare(queryType)
        // A query with the same id keeps the earlier object, so its other fields are not replaced.
        if (feedQuery?.id != queryType.id) {
            feedQuery = queryType
        }
        if (initialLoad) {
            // Shows loading first; the cache fetch after it does nothing until a profile id is
            // set.
            updateViewState(FeedStatus.LoadingMore)
            queryExistingUserSession(FeedFetchMode.CACHE)
        }
        // Attempted on every call, but fetchSuggestedProfiles skips it when an item or a running
        // job already exists.
        fetchSuggestedProfiles()
    }

    fun updateProfileId(id: String) {
        // Only a changed id triggers a fetch, and that fetch still needs fetchFeed to have set a
        // query.
        if (profileId != id) {
            profileId = id
            queryExistingUserSession(FeedFetchMode.CACHE)
        }
    }

    fun visibilityCardChanged(visibilityEvent: VisibilityEvent) {
        val authStatusValue = firebaseId.value
        // Events are dropped while the auth LiveData has no value, which is the case until it is
        // observed.
        if (authStatusValue != null) {
            // For each card the tracker reports, an update is launched to the repository, and its
            // failures are only logged.
            cardObservation.track(visibilityEvent, false) {
                viewModelScope.launch {
                    try {
                        feedRepo.updateCardVisibility(it, authStatusValue.id).collect()
                    } catch (e: Exception) {
                        Timber.e("Exception FeedViewModel.visibilityCardChanged: ${e.cause} : ${e.message}")
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the current feed source from the mediator so it stops delivering once the view
        // model is cleared.
        clearFeedSource()
    }

    companion object {
        /**
         * Shared by startTrace, putAttribute and stopTrace so they all act on the same trace.
         */
        private const val TRACE_NAME = "existing_user_session_feed_query"
    }
}
