/*
 * An image view showing one reaction drawable, tagged with a string, that caches its on-screen
 * position.
 */
package feed.gallery.reaction

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

internal class ReactionImageView(context: Context, val reaction: Drawable, val reactionTag: String) : AppCompatImageView(context) {
    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageDrawable(reaction)
    }

    private val locationPoint = Point()

    /**
     * The position is fetched lazily and kept until a layout resets it; either coordinate being 0
     * counts as unset, so a view at the screen edge is re-measured on every read.
     */
    val location: Point
        get() {
            if (locationPoint.x == 0 || locationPoint.y == 0) {
                val coordinates = IntArray(2)
                getLocationOnScreen(coordinates)
                locationPoint.set(coordinates[0], coordinates[1])
            }

            return locationPoint
        }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Clears the cache so the next read measures the position after the new layout.
        location.set(0, 0)
    }
}
