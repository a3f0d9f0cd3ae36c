/*
 * Singleton interaction event whose description is the text entered.
 */
package app.ui.events

object Entered : InteractionEvent("entered")
