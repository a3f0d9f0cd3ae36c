/*
 * Exposes the reaction counts of one post as tab state for a reactions screen, along with a back
 * navigation and analytics calls. Each result from observeReactions becomes a TabList through
 * countsMapper, or ExploreTab on failure, and is held in countsState.
 */
package feed.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.reactions.ReactionsAnalytics
import app.feed.model2.TabSelection as ReactionCountsState
import app.navigation.NavDirection
import app.navigation.Navigator
import app.reactions.PostReactionsSource
import feed.mapper.ReactionCountsMapper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ReactionsViewModel(
    private val navigator: Navigator,
    private val reactionAnalytics: ReactionsAnalytics,
    observeReactionCountsUseCase: PostReactionsSource,
    postId: String
) : ViewModel() {

    private val countsMapper = ReactionCountsMapper()

    /**
     * Every failure shows as ExploreTab (no tabs), even after counts have loaded. FeedTab appears only before the
     * first result. Observation continues for 5 s after the last subscriber leaves.
     */
    val countsState: StateFlow<ReactionCountsState> =
        observeReactionCountsUseCase.observeReactions(postId)
            .map { result ->
                result.fold(
                    onSuccess = { counts ->
                        ReactionCountsState.TabList(countsMapper.map(counts))
                    },
                    onFailure = {
                        ReactionCountsState.ExploreTab
                    }
                )
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = ReactionCountsState.FeedTab
            )


    /**
     * This navigates with NavDirection.Back, so it returns to the previous destination rather than
     * opening a new one.
     */
    fun openReactionsList() = navigator.navigate(NavDirection.Back)

    fun trackReactionsTap() = reactionAnalytics.trackReactionsBreakdownOpened()
    /**
     * The reaction label is passed on unchanged as the selected-tab event.
     */
    fun trackSearch(reaction: CharSequence) {
        reactionAnalytics.trackTabSelected(reaction)
    }
}
