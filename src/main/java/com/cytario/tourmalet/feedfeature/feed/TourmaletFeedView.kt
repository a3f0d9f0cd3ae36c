/*
 * Feed list built on EpoxyRecyclerView, where setController installs the FeedController and also
 * attaches a FeedModelPreloader fed from one shared request holder.
 */
package com.cytario.tourmalet.feedfeature.feed

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytario.feedfeature.feed.preloading.FeedPreloadRequestHolder
import com.cytario.tourmalet.feedfeature.feed.preloading.FeedModelPreloader
import com.cytario.tourmalet.feedfeature.feed.utils.FeedScrollListener
import com.cytario.tourmalet.feedfeature.ui.epoxy.controller.FeedController

internal class TourmaletFeedView(context: Context, attributeSet: AttributeSet) :
    EpoxyRecyclerView(context, attributeSet) {

    var scrollListener: FeedScrollListener? = null

    /**
     * The factory lambda returns this same instance every time, so preloading reuses one holder.
     */
    private val preloader = FeedPreloadRequestHolder()
    /**
     * How far ahead, in items, preloading reaches.
     */
    private val preloadCount = 5

    fun setController(controller: FeedController) {
        super.setController(controller)
        // Preload errors are ignored
        addPreloader(preloadCount, { _, _ -> }, FeedModelPreloader()) { preloader }
    }
}
