/*
 * Asks for the next page when the last visible row gets within visibleThreshold rows of the
 * current item count. previousTotal and loading are updated on each scroll, and only new items or
 * reset() reopen loading.
 */
package ui.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 4, // scroll down loading threshold
    private val itemCount: () -> Int
) : RecyclerView.OnScrollListener() {
    private var previousTotal = 0
    /**
     * Starts true so that nothing loads until the first items arrive.
     */
    private var loading = true

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val visibleItemCount = itemCount()

        // the item count dropped, e.g. the data was replaced
        if (visibleItemCount < previousTotal) {
            previousTotal = visibleItemCount
            if (visibleItemCount == 0) {
                loading = true
            }
        }
        // new items arrived, so the pending load is finished
        if (loading && visibleItemCount > previousTotal) {
            loading = false
            previousTotal = visibleItemCount
        }

        // With threshold 4 and 20 items, last visible 16 gives 20, which does not trigger. Last
        // visible 17 gives 21, which triggers.
        if (!loading && lastVisibleItem + visibleThreshold > visibleItemCount) {
            // loading becomes true only once the implementation calls onDone. Until then, every
            // scroll that passes the threshold calls onLoadMore again.
            onLoadMore(visibleItemCount) { loading = true }
        }
    }

    /**
     * Runs the check without a scroll, for example after data arrives and fills less than a
     * screen.
     */
    fun checkNow(view: RecyclerView) {
        onScrolled(view, 0, 0)
    }

    fun reset() {
        previousTotal = 0
        loading = true
    }

    abstract fun onLoadMore(totalItemCount: Int, onDone: () -> Unit)
}
