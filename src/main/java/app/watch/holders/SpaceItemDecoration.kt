/*
 * Adds the given space below every RecyclerView item.
 */
package app.watch.holders

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State) {

        // toInt truncates, so 7.9 becomes 7 pixels; the other sides stay as received.
        outRect.bottom = space.toInt()
    }
}
