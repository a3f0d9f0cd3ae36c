/*
 * Wraps one nullable image source string for an icon.
 */
package app.card

data class Icon(
    val src: String?,
)
