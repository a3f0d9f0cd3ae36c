/*
 * Holds an image's optional id and pixel dimensions, all defaulting to null.
 */
package app.details

data class MediaImage(
    val id: String? = null,
    val width: Int? = null,
    val height: Int? = null,
)
