/*
 * Wraps an optional FeedGroupModel with a loading flag so it can sit in a feed as a
 * FeedItemMarker. Equality and hashing follow the group's id when it is present, and otherwise
 * fall back to object identity.
 */
package app.feed.model3

import com.cytario.tourmalet.socialfeature.feed.epoxymodels.FeedItemMarker

data class FeedGroupModelWrapper(
    val isLoading: Boolean = false,
    val feedItem: FeedGroupModel? = null
) : FeedItemMarker {

    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal when both ids are non-null and match. If either id is null, the
        // object must be the same instance.
        if(feedItem?.id != null && other != null) {
            return if(other is FeedGroupModelWrapper && other.feedItem?.id != null) {
                other.feedItem.id == feedItem.id
            } else {
                super.equals(other)
            }
        }

        return super.equals(other)
    }

    override fun hashCode(): Int {
        return feedItem?.id?.hashCode() ?: super.hashCode()
    }
}
