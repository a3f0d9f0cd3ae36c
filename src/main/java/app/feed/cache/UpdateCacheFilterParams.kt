/*
 * Bundles the inputs of FeedCache.updateFilteredCache into one value; only firebaseId,
 * feedQueryType, cards and tails have no default.
 */
package app.feed.cache

import app.card.Card as Card2
import app.feed.model.FeedFilter

data class UpdateCacheFilterParams(
    val firebaseId: String,
    val feedQueryType: FeedFilter,
    val cards: Map<String, Card2>,
    val tails: Boolean,
    val forceLatest: Boolean = false,
    val comesFromCache: Boolean = false,
    val comesFromCanonicalCollection: Boolean = false,
)
