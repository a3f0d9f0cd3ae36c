package app.feed

import app.context.ResourceProvider
import app.epoxy.WatchFeedErrorModel
import app.epoxy.WatchFeedSubscribeCtaModel
import com.airbnb.epoxy.EpoxyModel
import content.ContentBlock
import feed.components.HighlightsGroup
import feed.components.RichTextGroup
import feed.components.UpdateInfoGroup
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

    /** A highlight clip of the race (a highlights-tab document): its cards are the media items. */
    class Highlight(
        private val id: String,
        private val mediaItems: List<ContentBlock.MediaItem2>,
        private val feedViewModel: FeedViewModel
    ) : FeedItem() {
        override fun toModel(): EpoxyModel<*> = HighlightsGroup(id, mediaItems, feedViewModel)
    }

    /** A race update (a race-updates-tab document): distance to go, text and time. */
    class RaceUpdate(
        private val documentId: String,
        private val raceUpdate: ContentBlock.RouteProgress,
        private val resourceProvider: ResourceProvider
    ) : FeedItem() {
        override fun toModel(): EpoxyModel<*> = UpdateInfoGroup(documentId, raceUpdate, resourceProvider)
    }

    /** A rich-text document of a race tab that is not a live feed: its html blocks. */
    class RichText(private val documentId: String, private val blocks: List<ContentBlock>) : FeedItem() {
        override fun toModel(): EpoxyModel<*> = RichTextGroup(documentId, blocks)
    }
}
