/*
 * Singleton interaction event whose description is the text scrolled_to_end.
 */
package app.ui.events

object ScrolledToEnd : InteractionEvent("scrolled_to_end")
