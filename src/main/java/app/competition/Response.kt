/*
 * One response option with its text, percentage and a mutable count starting at zero.
 */
package app.competition

data class Response(
    var count: Long = 0,
    val text: String = "",
    val percentage: Float = 0.0f
)
