/*
 * Turns a raw feed document into the current user's own votes and the card's vote totals.
 * resolveVotes prefers a prebuilt per-card vote map and otherwise parses the document's myVotes
 * entry. resolveVoting reads the nested voting entry into a single VoteHolder inside a container.
 */
package app.feed.content

import app.answer.Answer
import app.answer.Position
import app.competition.VoteHolder
import app.competition.VoteHolderContainer
import app.feed.model.VoteType

class DefaultInteractionDelegate() : InteractionDelegate {

    private val myVotesKey = "myVotes"
    private val idKey = "_id"

    /**
     * Each key names the answer type. answer holds one Long position, competition_answer and
     * quiz_answer hold lists of numbers, and any other key holds a Boolean where only true records
     * a vote. A value of the wrong type throws a cast exception out of this method.
     */
    private fun parseMyVotes(feedMap: Map<String, Any>): Set<Answer> {
        val myVotes = feedMap[myVotesKey] as Map<String, Any?>

        val answerArray = ArrayList<Answer?>()

        myVotes.forEach {
            val answer = when(it.key) {
                "answer" -> {
                    Answer.AnswerFactory.create(it.key, listOf(Position.PositionFactory.fromLong(it.value as Long)))
                }
                "competition_answer", "quiz_answer" -> {
                    Answer.AnswerFactory.create(it.key, (it.value as List<Number>).map { value ->
                        Position.PositionFactory.fromLong(value.toLong())
                    })
                }
                else -> {
                    if (it.value as Boolean) {
                        Answer.AnswerFactory.create(it.key)
                    } else {
                        null
                    }
                }
            }
            answerArray.add(answer)
        }

        return answerArray.filterNotNull().toSet()
    }

    override fun resolveVotes(type: String, myVotes: Map<String, Set<Answer>>?, feedMap: Map<String, Any>): Set<Answer> {
        return if (myVotes != null) {
            // A given prebuilt map always wins, even when it lacks this card. A missing or
            // non-String _id then yields an empty set.
            myVotes[feedMap[idKey] as? String] ?: setOf<Answer>()
        } else {
            if (feedMap.containsKey(myVotesKey)) {
                parseMyVotes(feedMap)
            } else {
                setOf<Answer>()
            }
        }
    }

    override fun resolveVoting(votingCollection: Map<String,Any>) : VoteHolderContainer {
        // Without a voting entry the result has type UNKNOWN and no counts, not even the like
        // count added below.
        val votingMap = (votingCollection["voting"] as Map<String, Any?>?)
            ?: return VoteHolderContainer(VoteHolder(VoteType.UNKNOWN,  mapOf()))

        // LIKE votes carry their concrete kind in the subtype
        val voteType = try {
            val type = votingMap["type"] as String
            if (type == "LIKE") {
                VoteType.fromString(votingMap["subtype"] as String)
            } else {
                VoteType.fromString(type)
            }
        } catch (e: Exception) {
            // Any failure above, such as a missing or non-String type or subtype, falls back to
            // LIKE.
            VoteType.LIKE
        }

        // For example, with no counts entry this map ends up holding only Like("like") mapped to
        // 0.
        val voteCounts = HashMap<Answer, Int>()

        // Malformed counts are skipped
        try {
            (votingMap["counts"] as Map<String, Any>?)?.forEach {
                try {
                    voteCounts[Answer.AnswerFactory.create(it.key)] = (it.value as Number).toInt()
                } catch (e: Exception) {

                }
            }
        } catch (e: Exception) {

        }

        // A like count is always present, even without votes
        if (!voteCounts.keys.any { it is Answer.Like }) voteCounts[Answer.Like("like")] = 0

        return VoteHolderContainer(VoteHolder(voteType,  voteCounts))
    }
}
