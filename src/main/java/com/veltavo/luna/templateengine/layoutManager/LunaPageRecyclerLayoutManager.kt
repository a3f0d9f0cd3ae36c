/*
 * Staggered-grid layout manager whose vertical scrolling stays off until isVerticalScrollEnabled
 * is set to true.
 */
package com.veltavo.luna.templateengine.layoutManager

import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class LunaPageRecyclerLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {
    var isVerticalScrollEnabled: Boolean = false

    /**
     * Returning false keeps the RecyclerView from scrolling vertically on its own.
     */
    override fun canScrollVertically(): Boolean {
        return isVerticalScrollEnabled
    }
}
