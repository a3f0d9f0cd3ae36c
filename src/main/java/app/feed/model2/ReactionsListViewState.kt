/*
 * Reaction list state; the defaults give an empty list that is not loading, has no error and shows
 * no login prompt.
 */
package app.feed.model2

data class ReactionsListViewState(
        val reactionUsers: List<ReactionUserUI> = emptyList(),
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val showLoginPrompt: Boolean = false)
