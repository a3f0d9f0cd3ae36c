/*
 * Events that drive the extra player overlays: per-index enable or disable with optional data,
 * per-index data changes, a reset, and an empty event.
 */
package app.overlay

sealed class OverlayEvent {
    data class OverlayStateEvent(
        val index: Int,
        val enable: Boolean,
        val data: OverlayData? = null,
    ) : OverlayEvent()

    object EmptyEvent : OverlayEvent()

    data class OverlayDataChangeEvent(
        val index: Int,
        val data: OverlayData?,
    ) : OverlayEvent()

    interface OverlayData

    object ResetEvent : OverlayEvent()
}
