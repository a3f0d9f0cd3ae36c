/*
 * Decides whether a RecyclerView or its parent owns a drag. On touch down it records the point and
 * lets the parent intercept. On each move, if the horizontal distance from the down point is
 * greater than the vertical, it stops the parent from taking the gesture. Both rules apply only
 * when the adapter holds more than one item. Lifting the finger clears the point. It never
 * consumes events.
 */
package ui.pagination

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerTouchInterceptor : RecyclerView.OnItemTouchListener {
    private var lastTouchPoint: Pair<Float, Float>? = null

    private fun allowParentIntercept(recyclerView: RecyclerView) {
        val itemCount = recyclerView.adapter?.itemCount ?: 0

        if (itemCount > 1) {
            recyclerView.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }

    private fun handleMove(
        recyclerView: RecyclerView,
        event: MotionEvent,
    ) {
        val itemCount = recyclerView.adapter?.itemCount ?: 0

        if (itemCount > 1 && lastTouchPoint != null) {
            // Both distances are measured from the down point, since moves don't update it. Down
            // at (100,200) and move to (130,210) give 30 against 10, so the list keeps the drag.
            val dx = abs(event.x - lastTouchPoint!!.first)
            val dy = abs(event.y - lastTouchPoint!!.second)
            if (dx > dy) {
                recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
    }

    private fun recordTouchDown(event: MotionEvent) {
        lastTouchPoint = event.x to event.y
    }

    private fun clearTouch() {
        lastTouchPoint = null
    }

    override fun onTouchEvent(
        recyclerView: RecyclerView,
        event: MotionEvent,
    ) = Unit

    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recordTouchDown(event)
                allowParentIntercept(recyclerView)
            }
            MotionEvent.ACTION_UP -> clearTouch()
            MotionEvent.ACTION_MOVE -> handleMove(recyclerView, event)
        }
        // Returning false leaves every event to normal RecyclerView handling.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(
        disallowIntercept: Boolean,
    ) = Unit
}
