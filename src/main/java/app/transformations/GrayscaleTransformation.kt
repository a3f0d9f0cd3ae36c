/*
 * Glide transformation that redraws each loaded bitmap through a zero-saturation colour filter,
 * which turns colours to grey. It identifies itself to Glide's caches by one fixed ID string, and
 * equals and hashCode use the same identity.
 */
package app.transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws the loaded bitmap without colour (ImageTransform.Grayscale).
 */
class GrayscaleTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source's own size and ignores outWidth and outHeight. A source
        // whose config is null falls back to ARGB_8888.
        val result = pool.get(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        // With saturation 0 the colour matrix maps each pixel to a grey level and leaves alpha
        // untouched.
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Glide keys cached results by this digest. Because equals treats any two instances as
        // equal and hashCode hashes the same ID, every instance shares one cache entry.
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is GrayscaleTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "app.transformations.GrayscaleTransformation"
    }
}
