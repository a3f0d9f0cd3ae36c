/*
 * Singleton interaction event whose description is the text unselected.
 */
package app.ui.events

object Unselected : InteractionEvent("unselected")
