package com.cytario.tourmalet.baseui.ui.views.widget.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.pagination.EndlessScrollListener

/**
 * Loads the next page when the last visible item comes within visibleThreshold items of the end;
 * the paging rule is EndlessScrollListener's.
 */
abstract class EndlessRecyclerViewScrollListener(
    layoutManager: LinearLayoutManager,
    visibleThreshold: Int,
    itemCount: () -> Int,
) : ScrollListener() {

    private val pager = object : EndlessScrollListener(layoutManager, visibleThreshold, itemCount) {
        override fun onLoadMore(totalItemCount: Int, onDone: () -> Unit) {
            this@EndlessRecyclerViewScrollListener.onLoadMore(totalItemCount, onDone)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        pager.onScrolled(recyclerView, dx, dy)
    }

    override fun reset() {
        pager.reset()
    }

    abstract fun onLoadMore(page: Int, loadConfirmed: () -> Unit)
}
