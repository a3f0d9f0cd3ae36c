/*
 * Bundles a feed status with its item list, which defaults to empty, and an anonymity flag.
 */
package app.feed.model3

import com.cytario.tourmalet.socialfeature.feed.epoxymodels.FeedItemMarker

data class FeedResource(
    val status: FeedStatus,
    val feed: List<FeedItemMarker> = emptyList(),
    val isAnonymous: Boolean,
)
