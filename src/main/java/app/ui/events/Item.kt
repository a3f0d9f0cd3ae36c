/*
 * Singleton element kind whose description string reads item.
 */
package app.ui.events

object Item : ElementKind("item")
