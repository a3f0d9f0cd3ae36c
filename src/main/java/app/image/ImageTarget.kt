package app.image

import android.graphics.drawable.Drawable
import app.image.target.DrawableTarget

/** Target that receives Drawable results from a successful or failed image request. */
interface ImageTarget : DrawableTarget {

    /**
     * The current drawable, or null if one is not set.
     */
    val drawable: Drawable?
}
