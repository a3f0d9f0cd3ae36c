/*
 * Singleton element kind whose description string reads toggle.
 */
package app.ui.events

object Toggle : ElementKind("toggle")
