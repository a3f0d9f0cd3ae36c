package feed

import com.airbnb.epoxy.EpoxyModel

/** One row of the watch feed; it builds the Epoxy model that shows it. */
interface WatchFeedItem {
    fun toModel(): EpoxyModel<*>
}
