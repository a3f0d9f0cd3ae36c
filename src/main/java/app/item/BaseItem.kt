package app.item

import app.analytics4.Event

/**
 * Holds element, type and event; only event is readable, through getEvent.
 */
abstract class BaseItem(
    private val element: String,
    private val type: String,
    private val event: String
) : Event {

    open fun getEvent() = event

    companion object

}
