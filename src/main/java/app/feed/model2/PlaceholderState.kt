/*
 * There are three placeholder states, each a singleton: loading, refreshing or failed.
 */
package app.feed.model2

sealed class PlaceholderState {
    object Loading : PlaceholderState()

    object Refreshing : PlaceholderState()

    object Failed : PlaceholderState()
}
