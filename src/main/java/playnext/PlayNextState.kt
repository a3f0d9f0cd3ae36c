/*
 * Holds one immutable flag saying whether the next item will play.
 */
package playnext

class PlayNextState(
        val willPlayNextItem: Boolean
)
