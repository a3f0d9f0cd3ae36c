/*
 * Singleton interaction event whose description is the text selected.
 */
package app.ui.events

object Selected : InteractionEvent("selected")
