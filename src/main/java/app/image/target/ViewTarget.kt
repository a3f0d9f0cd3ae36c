package app.image.target

import android.view.View

/**
 * Target that represents a view to load an image into
 */
interface ViewTarget<T : View> : DrawableTarget {
    /**
     * Typed as T so callers get the concrete View subclass without casting.
     */
    val view: T
}
