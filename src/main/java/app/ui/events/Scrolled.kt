/*
 * Singleton interaction event whose description is the text scrolled.
 */
package app.ui.events

object Scrolled : InteractionEvent("scrolled")
