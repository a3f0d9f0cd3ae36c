/*
 * Contract for a named, suspending bitmap transform that takes a target coil Size.
 */
package image

import android.graphics.Bitmap
import coil.size.Size

interface ImageProcessor {
    val name: String
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
