package app.binding.image

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Separates the list's rows with a one-pixel line of the given colour resource.
 */
fun RecyclerView.setDividerColor(@ColorRes colorRes: Int) {
    val line = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, colorRes))
        setSize(0, 1)
    }
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply { setDrawable(line) })
}
