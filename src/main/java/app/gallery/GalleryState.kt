/*
 * Holds a carousel position; withPosition returns a changed copy instead of mutating.
 */
package app.gallery

data class GalleryState(
    val positionInCarousel: Int,
) {
    fun withPosition(positionInCarousel: Int) = copy(positionInCarousel = positionInCarousel)
}
