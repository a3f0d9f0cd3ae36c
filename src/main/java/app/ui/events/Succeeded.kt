/*
 * Singleton interaction event whose description is the text succeeded.
 */
package app.ui.events

object Succeeded : InteractionEvent("succeeded")
