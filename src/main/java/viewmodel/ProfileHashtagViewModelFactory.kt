/*
 * Creates HashtagFollowingViewModel for the profile identified by profileUserId. It hands over use
 * cases for reading, observing, following and unfollowing hashtags, plus navigation and analytics.
 * The user id is fixed per factory, and the assisted interface is how a factory is made for a
 * given profile.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.events.AnalyticsTracker
import app.follow.FollowHashtagUseCase
import app.follow.GetFollowedHashtagsUseCase
import app.follow.ObserveHashtagsUseCase
import app.follow.UnfollowHashtagUseCase
import app.navigation.Navigator
import followerslist.HashtagFollowingViewModel

class ProfileHashtagViewModelFactory(
    private val getHashtagUserIsFollowingUseCase: GetFollowedHashtagsUseCase,
    private val followHashtagUseCase: FollowHashtagUseCase,
    private val unFollowHashtagsUseCase: UnfollowHashtagUseCase,
    private val navigator: Navigator,
    private val feedAnalytics: AnalyticsTracker,
    private val observeCurrentUsersFollowingHashtagsUsecase: ObserveHashtagsUseCase,
    private val profileUserId: String,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted; any requested class gets a HashtagFollowingViewModel through
     * an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
    ): T {
        // Positional arguments must follow the view model's constructor order, with profileUserId
        // passed last.
        return HashtagFollowingViewModel(
            getHashtagUserIsFollowingUseCase,
            followHashtagUseCase,
            unFollowHashtagsUseCase,
            navigator,
            feedAnalytics,
            observeCurrentUsersFollowingHashtagsUsecase,
            profileUserId
        ) as T
    }

    /**
     * Only profileUserId varies per factory, and the six use-case and service dependencies come
     * from the implementation.
     */
    interface ProfileHashtagViewModelAssistedFactory {
        fun create(profileUserId: String): ProfileHashtagViewModelFactory
    }
}
