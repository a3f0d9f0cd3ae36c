package app.style

/**
 * Texts a subscription card shows with its sku: title as the link, subtitle as the wording.
 */
data class CardStyle(
    val title: String = "",
    val subtitle: String = "",
)
