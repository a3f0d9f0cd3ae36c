/*
 * Holds the span count, orientation and optional item decoration that LunaListView applies to its
 * inner RecyclerView.
 */
package com.veltavo.luna.templateengine.config

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

data class LunaListViewConfig (
    val numberOfViews: Int = 1,
    val listType: Int = StaggeredGridLayoutManager.VERTICAL,
    val dividerItemDecoration: RecyclerView.ItemDecoration?
)
