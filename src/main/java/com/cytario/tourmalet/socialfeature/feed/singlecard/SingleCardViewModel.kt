/*
 * Drives a screen that shows one feed card. requestPost builds a liveData that emits Empty for a
 * null or blank id. Otherwise it drops the cached post, forwards the fetch use case's card states
 * and starts watching the user's followings and the card's visibility. feedState merges each such
 * source and maps every CardState to a FeedResource through resolveRequestStatus and
 * buildSingleCard. The signed-in user id is read from an eagerly collected StateFlow, so voting
 * and follow observation do nothing, and card building uses an empty id, until it has a value.
 * Mention and link taps turn into navigation, and comment state is delegated to the injected
 * store.
 */
package com.cytario.tourmalet.socialfeature.feed.singlecard

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.CardVisibilityTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import account.IsAnonymousUseCase
import analytics.events.AnalyticsTracker
import app.answer.Answer
import auth.usecase.ObserveProfileUseCase
import app.component.builder.CardBuilder
import app.card.Card as Card2
import app.card2.CardState
import comments.CommentsStateStore
import app.comments2.CommentRepository
import app.competition.VoteActionParams
import app.feed.data.FeedCardRepository
import app.feed.model3.FeedResource
import app.feed.model3.FeedStatus
import app.feed.usecase.CardFetchUseCase
import app.feed.usecase.UpdateFollowingCacheUseCase
import app.feed.usecase.VoteUseCase
import follow.UserFollower
import app.follow.FollowUserUseCase
import app.follow.FollowingUseCase
import app.follow.UnfollowUserUseCase
import logging.Logger
import app.profile.mapping.UserProfileMapper
import app.navigation.NavDirection
import app.navigation.Navigator
import app.mention.MentionInteraction
import app.mention.TextInteractionSource
import profile4.UserId
import app.account.CardVisibilityEvent
import vote.VoteAnalytics

class SingleCardViewModel(
    private val cardId: String,
    private val fetchSinglePostUC: CardFetchUseCase,
    private val feedRepo: FeedCardRepository,
    private val voteUseCase: VoteUseCase,
    private val cardObservation: CardVisibilityTracker,
    private val commentsRepo: CommentRepository,
    private val commentsViewState: CommentsStateStore,
    private val observeUserFollowingUseCase: FollowingUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val unfollowUserUseCase: UnfollowUserUseCase,
    private val updateFollowingCacheUseCase: UpdateFollowingCacheUseCase,
    observeFirebaseIdUseCase: ObserveProfileUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val votingAnalytics: VoteAnalytics,
    private val feedBuilder: CardBuilder,
    private val navigation: Navigator,
    private val feedAnalytics: AnalyticsTracker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel(), MentionInteraction, CommentsStateStore by commentsViewState {

    private val userProfileMapper = UserProfileMapper()
    private var currentPostId: String = ""
    /**
     * Has no value until requestPost sets the Error placeholder. After that it takes values from
     * every liveData source added to it.
     */
    private val feedState = MediatorLiveData<FeedResource>()

    /**
     * Starts collecting as soon as the ViewModel is created and holds null until the use case
     * first emits.
     */
    private val userIdState = observeFirebaseIdUseCase.execute().stateIn(
        viewModelScope, SharingStarted.Eagerly, null
    )

    /**
     * Replaced as a whole on each emission from observeFollowingForThisUser. While it is empty,
     * followUser treats every user as not followed and sends a follow.
     */
    private var followingUsers: List<UserFollower> = emptyList()

    override fun onCleared() {
        super.onCleared()
        // The comment repository is cleared only when this ViewModel is destroyed, not when
        // another post is requested.
        commentsRepo.clearComments()
    }

    fun isAnonymous(): Boolean = isAnonymousUseCase.execute()

    private fun observeFollowingForThisUser() {
        // Returns without observing if the user id is not known yet. Each call that passes this
        // check launches one more collector, which runs until viewModelScope ends.
        val userId = userIdState.value ?: return
        viewModelScope.launch {
            observeUserFollowingUseCase.getFollowing(userId.id)
                .collect { following ->
                    followingUsers = following
                    updateFollowingCacheUseCase.cacheFollowing(following)
                }
        }
    }

    private fun observeCard(objectID: String, postId: String) {
        observeFollowingForThisUser()
        observeSingleCard(objectID, postId)
    }

    private fun observeSingleCard(objectID: String, postId: String) {
        // Once the card is reported visible, keep the repository observing it
        val cardEvent = CardVisibilityEvent(cardId = objectID)
        // The tracker calls the lambda with the observed card id. The empty collect() keeps the
        // repository's flow active for its side effects, and a thrown exception is only logged
        // with its cause and message.
        cardObservation.onVisibilityChanged(visibilityEvent = cardEvent, isAutoPlay = true) { cardIdObserved ->
            viewModelScope.launch {
                try {
                    feedRepo.observeCard(cardIdObserved, postId).collect()
                } catch (e: Exception) {
                    Logger.log("Exception SingleCardViewModel.observeSingleCard: ${e.cause} : ${e.message}")
                }
            }
        }
    }

    fun castVote(
        voteAction: Answer,
        isForceRemovingCurrentReaction: Boolean,
        source: String?
    ) {
        // A vote is dropped when there is no user id. The params use the constructor's cardId.
        val userId = this.userIdState.value?.id ?: return
        val params = VoteActionParams(
            cardId = cardId,
            userId = userId,
            voteAction = voteAction,
            forceRemovingCurrentReaction = isForceRemovingCurrentReaction,
            source = source
        )
        viewModelScope.launch {
            // The use case hands the previous vote to this callback so analytics can record the
            // change.
            voteUseCase.vote(params) { previousVote ->
                votingAnalytics.trackVote(params, previousVote)
            }
        }
    }

    /**
     * Exposes the user id StateFlow itself.
     */
    fun getCardState() = userIdState

    fun getFeedLiveData(): LiveData<FeedResource> = feedState

    private fun updateCard(
        requestCard: CardState,
        isAnonymous: Boolean
    ) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, which setting LiveData.value requires. The
            // launch is also needed because resolveRequestStatus suspends.
            feedState.value = resolveRequestStatus(requestCard, isAnonymous)
        }
    }

    private suspend fun resolveRequestStatus(
        requestStatus: CardState, isAnonymous: Boolean
    ): FeedResource {
        // Empty maps to an Empty status, Blank to a Content status with no cards, and Loaded to
        // the single built card.
        return when (requestStatus) {
            is CardState.Empty -> FeedResource(FeedStatus.Empty, isAnonymous = isAnonymous)
            is CardState.Loaded -> buildSingleCard(requestStatus.card, isAnonymous)
            is CardState.Blank -> FeedResource(FeedStatus.Content, isAnonymous = isAnonymous)
        }
    }

    private suspend fun buildSingleCard(
        card: Card2, isAnonymous: Boolean
    ): FeedResource {
        // A single card is reported as Exhausted, with a list of exactly one built item.
        val feedStatus = FeedStatus.Exhausted
        val feedDisplayCards = listOf(feedBuilder.build(
            firebaseId = userIdState.value?.id.orEmpty(),
            key = card.id,
            card = card,
            onFeedTextInteraction = this,
            isSingleCard = true
        ))
        return FeedResource(feedStatus, feedDisplayCards, isAnonymous)
    }

    /**
     * The id inside the given UserId is used as the post id. refreshCard passes the current user
     * id here.
     */
    fun requestPost(userId: UserId?) {
        val postId = userId?.id
        // The Error placeholder with no cards shows until the new source delivers its first state.
        feedState.value = FeedResource(FeedStatus.Error, emptyList(), isAnonymous())
        // This observes the request state for the post retrieval
        val homes = liveData(dispatcher) {
            if (postId.isNullOrBlank()) {
                emit(CardState.Empty)
            } else {
                this@SingleCardViewModel.currentPostId = postId

                // The cached post is removed before the fetch's states are forwarded.
                feedRepo.removePost(postId)

                emitSource(fetchSinglePostUC
                    .execute(cardId, postId))

                // emitSource returns once the fetch source is attached, so observation starts
                // while the fetch is still emitting.
                observeCard(cardId, postId)
            }
        }
        // Each call adds a new source and never removes the earlier ones, so states from older
        // requests can still reach feedState.
        feedState.addSource(homes, Observer { requestCard ->
            updateCard(requestCard, isAnonymous())
        })
    }

    fun refreshCard() {
        requestPost(userIdState.value)
    }

    override fun onUserClicked(userId: String) {
        val destination = SingleCardRoutes.userFeedDestination(deepLinkUserId = userId)
        navigation.navigate(NavDirection.InternalDirection(destination))
    }

    override fun onItemUrlClicked(
        postTextInteraction: TextInteractionSource.Item,
        url: String,
        innerText: String
    ) {
        // Hashtag links are detected by substring. The last path segment becomes the name, for
        // example ".../hashtag/travel" gives "travel", which is passed with the link text to the
        // profile route.
        if (url.contains("content.videohub.example/hashtag")) {
            val uri = Uri.parse(url)
            val name = uri.pathSegments.last()
            navigation.navigate(
                NavDirection.InternalDirection(
                    SingleCardRoutes.profileDestination(
                        name, innerText)
                ))

            feedAnalytics.trackDescriptionHashtagTapped(postTextInteraction.contentId, name)
        } else {
            // Any other link is tracked first and then opened as a web page.
            feedAnalytics.trackContentDescriptionLink(postTextInteraction.contentId, url)
            navigation.navigate(NavDirection.WebDirection(url))
        }
    }

    /**
     * Links in texts other than the post's own open as web pages.
     */
    override fun onOtherUrlClicked(
        source: TextInteractionSource.Other,
        url: String,
        innerText: String
    ) {
        navigation.navigate(NavDirection.WebDirection(url))
    }

    fun followUser(userToFollow: User) {
        // Toggles the follow: it follows when the user is not in followingUsers and unfollows
        // otherwise. followingUsers changes only when the following flow emits again.
        if (!isFollowing(userToFollow)) {
            followUserUseCase.execute(
                userProfileMapper.fromUser(userToFollow)
            ).launchIn(viewModelScope)
        } else {
            unfollowUserUseCase.execute(UserId(userToFollow.firebaseID))
                .launchIn(viewModelScope)
        }
    }

    /**
     * A user counts as followed when a follower's id equals the user's firebaseID.
     */
    private fun isFollowing(user: User) = followingUsers.any { it.id == user.firebaseID }

}
