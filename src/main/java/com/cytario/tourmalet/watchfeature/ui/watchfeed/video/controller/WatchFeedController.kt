/*
 * Turns each watch feed item into an Epoxy model and adds it, keeping the order of the given list.
 */
package com.cytario.tourmalet.watchfeature.ui.watchfeed.video.controller

import com.airbnb.epoxy.TypedEpoxyController
import feed.WatchFeedItem

public class WatchFeedController : TypedEpoxyController<List<WatchFeedItem>>() {
    override fun buildModels(data: List<WatchFeedItem>) {
        data.forEach { item ->
            item.toModel()
                .let(::add)
        }
    }
}
