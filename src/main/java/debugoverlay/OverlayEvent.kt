/*
 * Events on the overlay stream: a line of debug text, or the overlay switching on or off.
 */
package debugoverlay

sealed class OverlayEvent {
    data class Information(
        val debugInfo: String,
    ) : OverlayEvent()

    data class EnableState(
        val isEnabled: Boolean,
    ) : OverlayEvent()
}
