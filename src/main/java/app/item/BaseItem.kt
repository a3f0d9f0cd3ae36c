package app.item

import app.analytics4.Event

/**
 * Holds element, type and event (event is readable through getEvent); the event's name and
 * attributes come from name() and attributes().
 */
abstract class BaseItem(
    open val element: String,
    open val type: String,
    private val event: String
) : Event {

    open fun getEvent() = event

    abstract fun name(): String

    abstract fun attributes(): Map<String, String>

    override val name: String
        get() = name()

    override val attributes: Map<String, Any>
        get() = attributes()

    companion object

}
