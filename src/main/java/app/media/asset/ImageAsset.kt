package app.media.asset

/**
 * One media asset of a card. A placeholder asset stands in when a card has no media.
 */
data class ImageAsset(
    val mimeType: String?,
    val url: String,
    val isPlaceholder: Boolean = false,
)
