package app.feed

import app.epoxy.WatchFeedErrorModel
import app.epoxy.WatchFeedSubscribeCtaModel
import com.airbnb.epoxy.EpoxyModel
import feed.WatchFeedItem
import fenmelio.FeedViewModel

/** The rows of a race's watch feed. */
sealed class FeedItem : WatchFeedItem {

    /** Shown in place of the feed when a tab has nothing to show: the tab's label. */
    class TabMessage(private val label: String) : FeedItem() {
        override fun toModel(): EpoxyModel<*> =
            WatchFeedErrorModel().idString("tab_message_$label").setMessage(label)
    }

    /** Shown in place of race updates to a user without the subscription the tab needs. */
    class RaceUpdatesUpsell(private val feedViewModel: FeedViewModel) : FeedItem() {
        override fun toModel(): EpoxyModel<*> =
            WatchFeedSubscribeCtaModel().idString("race_updates_upsell")
                .setNavigateTo { feedViewModel.requestSubscription() }
    }
}
