/*
 * Qualifier that wraps a string; toString returns the raw string instead of the data-class form.
 */
package app.value

data class TextValue(private val value: String) : Qualifier {
    override fun toString(): String = value
}
