/*
 * Declares a suspending contract that builds a feed group model wrapper from a card.
 */
package app.component.builder

import app.card.Card as Card2
import app.mention.MentionInteraction
import app.feed.model3.FeedGroupModelWrapper

interface CardBuilder {
    /**
     * isSingleCard defaults to false when callers omit it.
     */
    suspend fun build(
        firebaseId: String,
        key: String,
        card: Card2,
        onFeedTextInteraction: MentionInteraction,
        isSingleCard: Boolean = false,
    ): FeedGroupModelWrapper
}
