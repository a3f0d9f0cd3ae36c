/*
 * Singleton interaction event whose description is the text tapped.
 */
package app.ui.events

object Tapped : InteractionEvent("tapped")
