package visibility

import android.view.View

/**
 * Shows or hides a view from a flag: true makes it VISIBLE, false GONE. The several names are the
 * ones the bindings and models call it by.
 */
object VisibilityBinder {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setShown(view: View, shown: Boolean) = setVisible(view, shown)

    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun bind(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun bindVisibilityGone(view: View, visible: Boolean) = setVisible(view, visible)

    /** Like setVisible, but a hidden view keeps its space (INVISIBLE). */
    @JvmStatic
    fun setVisibleOrInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}

fun View.setVisible(visible: Boolean) = VisibilityBinder.setVisible(this, visible)
