/*
 * Abstract base for interaction events; the description is optional when constructing.
 */
package app.ui.events

abstract class InteractionEvent(val description: String = "")
