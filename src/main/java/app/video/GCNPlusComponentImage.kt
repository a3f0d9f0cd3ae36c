/*
 * Pairs an image source with an optional height and width.
 */
package app.video

data class GCNPlusComponentImage(
    val src: String,
    val height: Int?,
    val width: Int?,
)
