/*
 * Builds the page's custom staggered-grid layout manager from a span count and an orientation.
 */
package com.veltavo.luna.templateengine.layoutManager

interface LunaPageLayoutManagerProvider {
    fun provideStaggeredGridLayoutManager(spanCount: Int, orientation: Int): LunaPageRecyclerLayoutManager
}
