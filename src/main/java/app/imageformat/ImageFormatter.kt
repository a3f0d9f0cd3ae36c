package app.imageformat

/**
 * Turns an image URL into the URL to load for this device.
 */
interface ImageFormatter {
    fun formatImageUrl(url: String): String
}
