/*
 * Holds one feed card as an immutable record, with helpers that read the author's id from its
 * content and split the viewer's votes by whether they were submitted.
 */
package app.card

import app.answer.Answer
import app.competition.CardStatus
import app.competition.VoteHolderContainer
import app.hashtag.Hashtag
import java.util.Date

data class Card(
    val id: String,
    val cardContentType: String,
    val status: CardStatus,
    val content: Content,
    val interactions: VoteHolderContainer,
    val myVoting: Set<Answer>,
    val dynamicLink: String,
    val totalComments: Int,
    val created: Date,
    val lastModified: Date,
    val tags: List<String>,
    val isFollowingAuthor: Boolean = false,
    val hashtags: List<Hashtag> = emptyList(),
) {
    fun getFirebaseId() = content.user.firebaseID
    /**
     * The open and closed checks use the same isAnswerSubmitted() test, so each vote in myVoting
     * is either returned here or counted by hasAnyClosedVoting, never both.
     */
    fun getOpenVotings() = myVoting.filterNot { it.isAnswerSubmitted() }.toSet()
    fun hasAnyClosedVoting() = myVoting.any { it.isAnswerSubmitted() }
}
