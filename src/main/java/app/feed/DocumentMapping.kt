package app.feed

import app.player.PlayerOverlayState
import fenmelio.FeedViewModel
import newsfeed.Document

/** Builds the feed row of one race document (a highlight or a race update). */
interface DocumentMapping {
    fun mapDocument(document: Document, viewModel: FeedViewModel, subscriptionStatus: PlayerOverlayState): FeedItem
}
