/*
 * Follows vertical scrolling of a RecyclerView with one inner listener that sets isScrolling, adds
 * up totalScrollY, and publishes positions and edge events through LiveData. addListener attaches
 * the listener and republishes the current total. resetPosition changes the total without
 * publishing anything. enabled gates only the onScrolled work, not the scroll-state flag.
 */
package feed.focus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.device2.SingleLiveEvent
import app.page.state.PageVisibility
import app.page.state.ScrolledData as ScrollPosition
import com.veltavo.luna.templateengine.layoutManager.LunaPageRecyclerLayoutManager
import com.veltavo.luna.templateengine.scroll.PageScrollListener

class LunaPageScrollTracker : PageScrollListener {

    override var isScrolling: Boolean  = false

    override var enabled = true

    override var totalScrollY: Int = 0

    private val edgeReachedEvents = SingleLiveEvent<PageVisibility>()

    override val edgeReachedObservable: LiveData<PageVisibility>
        get() = edgeReachedEvents

    private val scrollPositions = MutableLiveData<ScrollPosition>()

    override val scrollObservable: LiveData<ScrollPosition>
        get() = scrollPositions

    private val scrollListener = EdgeScrollListener()

    companion object {
    }

    override fun addListener(view: RecyclerView) {
        // Detaching first keeps repeated addListener calls from registering the same listener
        // twice.
        removeListener(view)
        // LiveData.setValue must run on the main thread.
        scrollPositions.setValue(ScrollPosition(totalScrollY))
        view.addOnScrollListener(scrollListener)
    }

    override fun removeListener(view: RecyclerView) {
        view.removeOnScrollListener(scrollListener)
    }

    override fun resetPosition(position: Int) {
        totalScrollY = position
    }

    private inner class EdgeScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!enabled) return

            // Scrolling is checked toward the top first: if the list cannot scroll up, Hidden is
            // sent, and Visible is sent only at the bottom. When the content fits without
            // scrolling, Hidden wins.
            if (!recyclerView.canScrollVertically(-1)) {
                edgeReachedEvents.setValue(PageVisibility.Hidden)
            } else if (!recyclerView.canScrollVertically(1)) {
                edgeReachedEvents.setValue(PageVisibility.Visible)
            }
            // The cast throws ClassCastException if a different layout manager is attached.
            val layoutManager = recyclerView.layoutManager as LunaPageRecyclerLayoutManager
            // Only index 0 of the returned array is used; an empty array gives NO_POSITION.
            val lastItemPosition =
                layoutManager.findFirstCompletelyVisibleItemPositions(null).getOrNull(0)
                    ?: RecyclerView.NO_POSITION
            val anyItemPosition =
                layoutManager.findFirstVisibleItemPositions(null).getOrNull(0)
                    ?: RecyclerView.NO_POSITION
            // Example: a total of 100 with dy -150 gives -50, which is clamped to 0 below. A
            // scroll offset of 0 also forces the total to 0, keeping it in step with the top.
            totalScrollY += dy
            if (recyclerView.computeVerticalScrollOffset() == 0) {
                totalScrollY = 0
            }
            if (totalScrollY < 0) {
                totalScrollY = 0
            }
            scrollPositions.setValue(ScrollPosition(totalScrollY, anyItemPosition, lastItemPosition))
        }
    }

}
