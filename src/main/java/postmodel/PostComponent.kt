package postmodel

/**
 * One bike component of a post, e.g. type "saddle" with the value the user entered.
 */
data class PostComponent(
    val type: String,
    val value: String,
)
