/*
 * Singleton element kind whose description string reads tab.
 */
package app.ui.events

object Tab : ElementKind("tab")
