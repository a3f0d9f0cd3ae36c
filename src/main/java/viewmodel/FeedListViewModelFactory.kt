/*
 * Creates FeedListViewModel for ViewModelProvider by passing its sixteen stored dependencies
 * straight into the constructor. ViewModelProvider calls create only when the owner's store has no
 * instance yet, so each call builds a fresh view model while the factory keeps no state of its
 * own. The nested assisted-factory interface shows the Navigator as the one value supplied when a
 * factory is made.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.IsAnonymousUseCase
import app.component.builder.CardBuilder
import app.feed.data.FeedCardRepository
import app.feed.usecase.FeedFetchUseCase
import app.feed.usecase.UpdateFollowingCacheUseCase
import app.follow.FollowUserUseCase
import app.follow.FollowingUseCase
import app.follow.SuggestedProfilesUseCase
import app.follow.UnfollowUserUseCase
import app.navigation.Navigator
import analytics.events.AnalyticsTracker
import auth.usecase.ObserveProfileUseCase
import carousel.ProfilesCarouselGroupModelWrapperMapper
import comments.CommentsStateStore
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.CardVisibilityTracker
import com.cytario.tourmalet.socialfeature.ui.viewmodel.FeedListViewModel
import performance.PerformanceMonitor

class FeedListViewModelFactory(
    private val feedRepo: FeedCardRepository,
    private val feedFetchUseCase: FeedFetchUseCase,
    private val feedBuilder: CardBuilder,
    private val cardObservation: CardVisibilityTracker,
    private val observeUserFollowingUseCase: FollowingUseCase,
    private val observeSuggestedProfilesToFollowUseCase: SuggestedProfilesUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val unfollowUserUseCase: UnfollowUserUseCase,
    private val updateFollowingCacheUseCase: UpdateFollowingCacheUseCase,
    private val commentsViewState: CommentsStateStore,
    private val performanceMonitor: PerformanceMonitor,
    private val profilesCarouselGroupModelWrapperMapper: ProfilesCarouselGroupModelWrapperMapper,
    private val observeFirebaseIdUseCase: ObserveProfileUseCase,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val navigator: Navigator,
    private val feedAnalytics: AnalyticsTracker
) : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so the result is always a FeedListViewModel. Because the cast to T
     * is unchecked, asking for another class fails only later, with a ClassCastException where the
     * value is used as that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // The arguments are positional, so their order must match the FeedListViewModel
        // constructor, not the names of the fields.
        return FeedListViewModel(
            feedRepo,
            feedFetchUseCase,
            feedBuilder,
            cardObservation,
            observeUserFollowingUseCase,
            observeSuggestedProfilesToFollowUseCase,
            followUserUseCase,
            unfollowUserUseCase,
            updateFollowingCacheUseCase,
            commentsViewState,
            performanceMonitor,
            profilesCarouselGroupModelWrapperMapper,
            observeFirebaseIdUseCase,
            isAnonymousUseCase,
            navigator,
            feedAnalytics
        ) as T
    }

    /**
     * Takes only the Navigator and returns a configured factory; the other fifteen dependencies
     * must come from whatever implements this interface.
     */
    interface FeedListViewModelAssistedFactory {
        fun create(navigation: Navigator): FeedListViewModelFactory
    }
}
