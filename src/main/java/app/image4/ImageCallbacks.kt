/*
 * Describes where a loaded image goes: into an ImageView, a reset, or three callbacks for load,
 * failure and clearing.
 */
package app.image4

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

sealed class ImageCallbacks {
    class ImageViewTarget(val imageView: ImageView) : ImageCallbacks()

    object Reset : ImageCallbacks()

    class Callbacks(
        val onImageLoad: (Bitmap?) -> Unit,
        val onLoadFailed: (Drawable?) -> Unit,
        val onLoadCleared: (Drawable?) -> Unit
    ) : ImageCallbacks()
}
