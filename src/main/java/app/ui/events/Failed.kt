/*
 * Singleton interaction event whose description is the text failed.
 */
package app.ui.events

object Failed : InteractionEvent("failed")
