/*
 * Answers PostLookup by passing each id straight to FeedCardRepository.getPost and returning its
 * result unchanged.
 */
package app.feed.usecase

import app.card.Card as Card2
import app.feed.data.FeedCardRepository

class PostLookupImpl(private val feedRepo : FeedCardRepository) : PostLookup {
    override fun findPost(postId: String): Card2? = feedRepo.getPost(postId)
}
