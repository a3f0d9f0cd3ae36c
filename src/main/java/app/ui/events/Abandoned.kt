/*
 * Singleton interaction event whose description is the text abandoned.
 */
package app.ui.events

object Abandoned : InteractionEvent("abandoned")
