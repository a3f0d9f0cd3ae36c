/*
 * Creates SingleCardViewModel for the single card named by cardId. It forwards seventeen stored
 * dependencies covering fetching, voting, comments, following, visibility tracking, card building,
 * navigation and analytics. Each factory is bound to one card and one Navigator through the
 * assisted interface. Every create call builds a new instance, which ViewModelProvider then keeps
 * in the owner's store.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.IsAnonymousUseCase
import analytics.events.AnalyticsTracker
import app.comments2.CommentRepository
import app.component.builder.CardBuilder
import app.feed.data.FeedCardRepository
import app.feed.usecase.CardFetchUseCase
import app.feed.usecase.UpdateFollowingCacheUseCase
import app.feed.usecase.VoteUseCase
import app.follow.FollowUserUseCase
import app.follow.FollowingUseCase
import app.follow.UnfollowUserUseCase
import app.navigation.Navigator
import auth.usecase.ObserveProfileUseCase
import comments.CommentsStateStore
import com.cytario.tourmalet.socialfeature.feed.singlecard.SingleCardViewModel
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.CardVisibilityTracker
import vote.VoteAnalytics

class SinglePostViewModelFactory(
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
    private val observeFirebaseIdUseCase: ObserveProfileUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val votingAnalytics: VoteAnalytics,
    private val feedBuilder: CardBuilder,
    private val navigation: Navigator,
    private val feedAnalytics: AnalyticsTracker
) : ViewModelProvider.Factory {

    /**
     * Returns SingleCardViewModel for any modelClass; a request for another type fails only when
     * the unchecked result is used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // The order is positional and starts with cardId, so it must stay in step with
        // SingleCardViewModel's constructor if either one changes.
        return SingleCardViewModel(
            cardId,
            fetchSinglePostUC,
            feedRepo,
            voteUseCase,
            cardObservation,
            commentsRepo,
            commentsViewState,
            observeUserFollowingUseCase,
            followUserUseCase,
            unfollowUserUseCase,
            updateFollowingCacheUseCase,
            observeFirebaseIdUseCase,
            isAnonymousUseCase,
            votingAnalytics,
            feedBuilder,
            navigation,
            feedAnalytics
        ) as T
    }

    /**
     * cardId and navigation are the two values given per call; the other fifteen constructor
     * parameters are left for the implementation to supply.
     */
    interface SinglePostViewModelAssistedFactory {
        fun create(cardId: String, navigation: Navigator): SinglePostViewModelFactory
    }
}
