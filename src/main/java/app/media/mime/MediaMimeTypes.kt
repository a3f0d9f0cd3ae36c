package app.media.mime

/**
 * The media types a gallery can show: images and videos, told apart by the MIME type's top-level
 * type ("image/jpeg", "video/mp4"). A missing type is not supported.
 */
object MediaMimeTypes {
    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/", ignoreCase = true) == true

    fun isSupported(mimeType: String?): Boolean =
        isImage(mimeType) || mimeType?.startsWith("video/", ignoreCase = true) == true
}
