/*
 * Holds one answer's text, its count and its position.
 */
package app.feed.model3

data class AnswerSection(
    val text: String,
    val count: Long,
    val position: Int
)
