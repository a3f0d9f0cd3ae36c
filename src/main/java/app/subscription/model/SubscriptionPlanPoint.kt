package app.subscription.model

/**
 * One line of a plan's bullet list; type tells a header ("unstyled") from a list item
 * ("unordered-list-item").
 */
data class SubscriptionPlanPoint(
    val id: String,
    val type: String,
    val text: String,
)
