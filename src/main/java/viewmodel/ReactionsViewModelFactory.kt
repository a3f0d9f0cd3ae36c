/*
 * Creates ReactionsListViewModel for one post's reactions, narrowed to a single ReactionType
 * filter. Both postId and filter are fixed when the factory is built, so a different post or
 * filter needs a new factory and yields a separate view model. The remaining dependencies cover
 * fetching reacting users, following and unfollowing them, the anonymous check, navigation and
 * analytics.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import account.IsAnonymousUseCase
import app.analytics.reactions.ReactionsAnalytics
import app.feed.model2.ReactionType
import app.follow.FollowUserUseCase
import app.follow.FollowingUseCase
import app.follow.UnfollowUserUseCase
import app.navigation.Navigator
import app.reactions.GetUsersWhoReactedToPostUseCase
import auth.usecase.FirebaseIdStatusProvider
import feed.viewmodel.ReactionsListViewModel

class ReactionsViewModelFactory(
    private val getUsersWhoReactedToPostUseCase: GetUsersWhoReactedToPostUseCase,
    private val getFirebaseIdUseCase: FirebaseIdStatusProvider,
    private val followUserUseCase: FollowUserUseCase,
    private val unfollowUserUseCase: UnfollowUserUseCase,
    private val navigator: Navigator,
    private val postId: String,
    private val filter: ReactionType,
    private val reactionsAnalytics: ReactionsAnalytics,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val observeUserFollowingUseCase: FollowingUseCase,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
    ): T {
        // modelClass is ignored and the cast to T is unchecked; the arguments are positional, with
        // postId and filter in the sixth and seventh places.
        return ReactionsListViewModel(
            getUsersWhoReactedToPostUseCase,
            getFirebaseIdUseCase,
            followUserUseCase,
            unfollowUserUseCase,
            navigator,
            postId,
            filter,
            reactionsAnalytics,
            isAnonymousUseCase,
            observeUserFollowingUseCase
        ) as T
    }

    /**
     * Both runtime values arrive together here, while the other eight constructor dependencies
     * must be provided by the implementation.
     */
    interface ReactionsViewModelAssistedFactory {
        fun create(postId: String, filter: ReactionType): ReactionsViewModelFactory
    }
}
