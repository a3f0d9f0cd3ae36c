/*
 * Three data-free placeholder states, Loading, Empty and Failed, each a singleton.
 */
package app.image4

sealed interface PlaceholderState {
    object Loading : PlaceholderState
    object Empty : PlaceholderState
    object Failed : PlaceholderState
}
