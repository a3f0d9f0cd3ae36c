/*
 * Singleton element kind whose description string reads prompt.
 */
package app.ui.events

object Prompt : ElementKind("prompt")
