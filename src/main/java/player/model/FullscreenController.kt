/*
 * Contract for switching fullscreen mode, optionally paired with a resume or pause action.
 */
package player.model

interface FullscreenController {
    fun setFullscreenMode(action: PlaybackAction?, mode: Int = 6)
}
