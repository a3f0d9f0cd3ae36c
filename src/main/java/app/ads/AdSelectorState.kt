/*
 * Models ad selector outcomes as a closed set of singleton states.
 */
package app.ads

sealed class AdSelectorState {
    object Started : AdSelectorState()
    /**
     * The only state that carries data, a Long position.
     */
    data class AdSelectorCompleted(val position: Long) : AdSelectorState()
    object Cancelled : AdSelectorState()
    object Skipped : AdSelectorState()
    object TimedOut : AdSelectorState()
    object Dismissed : AdSelectorState()
}
