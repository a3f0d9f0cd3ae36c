package app.events3

import app.braverio.BraveRioListItem

/**
 * Callbacks for selection events; both selection callbacks accept a null item.
 */
interface EventListener {
    fun onReset()
    fun onStart()
    fun onSelectionUpdated(item: BraveRioListItem?)
    fun onSelectionChanged(item: BraveRioListItem?)
}
