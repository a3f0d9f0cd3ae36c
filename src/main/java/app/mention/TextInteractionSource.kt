package app.mention

/**
 * Where a tapped link in formatted text sits: in a content item's text, or elsewhere.
 */
sealed class TextInteractionSource {
    data class Item(val contentId: String) : TextInteractionSource()
    data class Other(val id: String) : TextInteractionSource()
}
