/*
 * Singleton element kind whose description string reads text_field.
 */
package app.ui.events

object TextField : ElementKind("text_field")
