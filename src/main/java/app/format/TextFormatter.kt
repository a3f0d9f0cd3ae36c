package app.format

import app.environment3.EnvironmentUrls
import app.imageformat.ImageFormatter

/**
 * Turns the media id of a content document into the address of its image, sized for the screen:
 * images are served by the content server under img/<id> (as the content data's image URLs are),
 * and the image formatter asks for them as wide as the screen.
 */
class TextFormatter(private val imageFormatter: ImageFormatter) {

    fun formatImageSize(mediaId: String): String =
        imageFormatter.formatImageUrl(EnvironmentUrls.LOCAL_SERVER + IMAGE_PATH + mediaId)

    private companion object {
        const val IMAGE_PATH = "img/"
    }
}
