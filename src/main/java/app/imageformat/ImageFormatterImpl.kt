package app.imageformat

import search.ui.ImageUrlResizer

/**
 * Asks for images as wide as the screen (ImageFormatterModule passes its width in pixels).
 */
class ImageFormatterImpl(screenWidth: Int) : ImageFormatter {

    private val resizer = ImageUrlResizer(screenWidth, 0)

    override fun formatImageUrl(url: String): String = resizer.withWidth(url)
}
