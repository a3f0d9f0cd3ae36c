/*
 * RecyclerView decoration that adds a left offset of margin pixels to every item except the one at
 * adapter position 0.
 */
package profile3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // A view being removed reports NO_POSITION (-1), so it also gets no margin.
        if (position > 0) { // apply margin to all except the first
            outRect.left = margin
        }
    }
}
