/*
 * Keeps overlays by integer index in insertion order, along with the current overlay and a
 * separate visibility flag. On enable, onStateEvent makes the indexed overlay current. On disable,
 * it clears the current overlay only if the indexed one matches it. reset empties the map and the
 * current overlay but leaves the visibility flag unchanged.
 */
package overlay

import app.overlay.OverlayEvent
import app.overlay.OverlayInfo

class OverlayStateStore {
    private val overlays = LinkedHashMap<Int, OverlayInfo>()
    private var currentOverlay: OverlayInfo? = null
    private var overlayVisible: Boolean = false

    fun findIdByType(type: OverlayInfo.OverlayType): Int? {
        // Returns the key of the first matching overlay in insertion order, or null when none
        // matches.
        return overlays.filter { (_, value) -> value.getOverlayType() == type }.keys.firstOrNull()
    }

    fun isOverlayVisible(): Boolean {
        return overlayVisible
    }

    fun putOverlay(index: Int, overlayInfo: OverlayInfo) {
        overlays[index] = overlayInfo
    }

    fun getCurrentOverlay(): OverlayInfo? {
        return currentOverlay
    }

    fun reset() {
        overlays.clear()
        currentOverlay = null
    }

    fun setOverlayVisible(visible: Boolean) {
        overlayVisible = visible
    }

    fun onStateEvent(stateEvent: OverlayEvent.OverlayStateEvent) {
        if (stateEvent.enable) {
            // Enabling an unknown index sets the current overlay to null.
            currentOverlay = overlays[stateEvent.index]
        } else if (overlays[stateEvent.index] == currentOverlay) {
            currentOverlay = null
        }
    }
}
