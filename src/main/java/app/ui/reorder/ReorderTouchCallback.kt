/*
 * Drives drag-only reordering through ItemTouchHelper and forwards each completed move to a
 * ReorderListener. Using the moved flag, it calls onDragEnd once when a drag that changed the
 * order is released.
 */
package app.ui.reorder

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper

/**
 * [Callback][ItemTouchHelper.Callback] supporting drag-and-drop reordering of list items.
 *
 * Swipe actions are not supported in this callback.
 */
class ReorderTouchCallback(private val touchListener: ReorderListener) : ItemTouchHelper.Callback() {

    /**
     * Set after any move and cleared after onDragEnd, so picking an item up and dropping it
     * without moving reports no drag end.
     */
    private var moved = false

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val swipe = 0
        // Only vertical drags are allowed, and a swipe value of 0 turns swiping off.
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return ItemTouchHelper.Callback.makeMovementFlags(drag, swipe)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Accepting every target lets ItemTouchHelper go on to onMoved, where the listener learns
        // the from and to positions.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Ignore swipe
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        touchListener.onItemMoved(fromPos, toPos)
        moved = true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // A drag that moved an item has just been released
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && moved) {
            touchListener.onDragEnd()
            moved = false
        }
    }
}
