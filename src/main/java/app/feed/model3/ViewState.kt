/*
 * Holds mutable UI state: an expansion flag and a page action that defaults to NoOpAction.
 */
package app.feed.model3

data class ViewState(
    var isExpanded: Boolean = false,
    var action: PageAction = PageAction.NoOpAction,
)
