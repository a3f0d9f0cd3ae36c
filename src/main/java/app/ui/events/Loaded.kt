/*
 * Singleton interaction event whose description is the text loaded.
 */
package app.ui.events

object Loaded : InteractionEvent("loaded")
