/*
 * Singleton element kind whose description string reads button.
 */
package app.ui.events

object Button2 : ElementKind("button")
