/*
 * Two singleton loading states, neither of which carries any data.
 */
package seltevia

sealed class LoadState {
    object Idle : LoadState()
    object Loaded : LoadState()
}
