/*
 * Contract for tracking scrolling on a RecyclerView: callers attach and detach it per view, reset
 * its position, and observe scroll position and edge visibility through LiveData.
 */
package com.veltavo.luna.templateengine.scroll

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.page.state.PageVisibility
import app.page.state.ScrolledData as ScrollPosition

interface PageScrollListener {
    var totalScrollY: Int
    var isScrolling: Boolean
    var enabled: Boolean

    fun removeListener(recyclerView: RecyclerView)

    fun resetPosition(bottomOffset: Int)

    fun addListener(recyclerView: RecyclerView)

    val scrollObservable: LiveData<ScrollPosition>
    val edgeReachedObservable: LiveData<PageVisibility>
}
