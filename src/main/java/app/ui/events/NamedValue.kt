/*
 * Abstract base holding one string value that constructors may omit.
 */
package app.ui.events

abstract class NamedValue(val value: String = "") {
}
