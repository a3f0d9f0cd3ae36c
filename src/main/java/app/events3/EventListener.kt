package app.events3

import app.braverio.BraveRioListItem

/**
 * Callbacks for selection events.
 */
interface EventListener {
    fun onReset()
    fun onStart()
    fun onSelectionUpdated(item: BraveRioListItem)
    fun followButtonClicked(item: BraveRioListItem)
}
