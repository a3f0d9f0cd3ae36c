/*
 * Creates the reaction-counts view model for one post. ReactionsViewModel is imported under the
 * alias ReactionCountsViewModel, so the name used here differs from the class's declared name.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.reactions.ReactionsAnalytics
import app.navigation.Navigator
import app.reactions.PostReactionsSource
import feed.viewmodel.ReactionsViewModel as ReactionCountsViewModel

class ReactionCountViewModelFactory(
    private val navigator: Navigator,
    private val reactionsAnalytics: ReactionsAnalytics,
    private val observeReactionCountsUseCase: PostReactionsSource,
    private val postId: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // Always builds this one type whatever modelClass asks for, and postId is fixed when the
        // factory is made.
        return ReactionCountsViewModel(
            navigator,
            reactionsAnalytics,
            observeReactionCountsUseCase,
            postId
        ) as T
    }

    /**
     * The postId is the only value supplied per call; navigator, analytics and the counts source
     * are bound elsewhere.
     */
    interface ReactionCountViewModelAssistedFactory {
        fun create(postId: String): ReactionCountViewModelFactory
    }
}
