/*
 * Abstract base for element kinds, each carrying a description string.
 */
package app.ui.events

abstract class ElementKind(val description: String) {
}
