/*
 * Singleton interaction event whose description is the text dismissed.
 */
package app.ui.events

object Dismissed : InteractionEvent("dismissed")
