/*
 * Singleton interaction event whose description is the text shown.
 */
package app.ui.events

object Shown : InteractionEvent("shown")
