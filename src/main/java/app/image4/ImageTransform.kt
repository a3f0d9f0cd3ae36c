/*
 * Lists the transforms an image can take: the three crop and fit modes, rounded corners set per
 * corner, blur and grayscale.
 */
package app.image4

sealed class ImageTransform {
    object CircleCrop : ImageTransform()
    object CenterCrop : ImageTransform()
    object FitCenter : ImageTransform()
    /**
     * Each corner radius defaults to 0f, so omitted corners stay square; for example,
     * RoundedCorners(topLeft = 8f) rounds only the top-left corner.
     */
    class RoundedCorners(
        val topLeft: Float = 0f,
        val topRight: Float = 0f,
        val bottomRight: Float = 0f,
        val bottomLeft: Float = 0f
    ) : ImageTransform()

    class Blur(val radius: Int) : ImageTransform()
    object Grayscale : ImageTransform()
}
