/*
 * Declares a synchronous lookup of one card by post id, returning a nullable Card2.
 */
package app.feed.usecase

import app.card.Card as Card2

interface PostLookup {
    fun findPost(postId : String) : Card2?
}
