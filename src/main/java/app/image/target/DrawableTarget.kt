package app.image.target

import android.graphics.drawable.Drawable

/**
 * Target interface for receiving drawable lifecycle events
 * Used for placeholder, error, and cleared drawable states
 */
interface DrawableTarget {
    /**
     * Empty defaults let implementers override only the callbacks they need.
     */
    fun onLoadStarted(placeholder: Drawable?) {}
    fun onLoadFailed(errorDrawable: Drawable?) {}
    fun onLoadCleared(placeholder: Drawable?) {}
}
