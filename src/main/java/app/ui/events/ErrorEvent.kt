/*
 * Singleton interaction event whose description is the text error.
 */
package app.ui.events

object ErrorEvent : InteractionEvent("error")
