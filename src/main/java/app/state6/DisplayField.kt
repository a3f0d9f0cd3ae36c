/*
 * Holds one field's text, error flag, loading flag and focus request; only error is immutable.
 */
package app.state6

data class DisplayField(
    var value: String = "",
    val error: Boolean = false,
    var isLoading: Boolean = false,
    var requestFocus: Boolean = false,
)
