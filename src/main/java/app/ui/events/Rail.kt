/*
 * Singleton element kind whose description string reads rail.
 */
package app.ui.events

object Rail : ElementKind("rail")
