/*
 * Holds a flip flag and a rotation in degrees; IDENTITY is unflipped with zero rotation.
 */
package app.image3

internal class ExifOrientation(
    val isFlipped: Boolean,
    val rotationDegrees: Int
) {
    companion object {
        @JvmField
        val IDENTITY: ExifOrientation = ExifOrientation(
            isFlipped = false,
            rotationDegrees = 0
        )
    }
}
