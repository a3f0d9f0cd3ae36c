/*
 * Builds, from vote records grouped under string keys, a map from each key to the set of answers
 * in its records. The result has the same type that resolveVotes accepts as myVotes.
 */
package app.feed.content

import app.answer.Answer
import app.answer.Position

class VoteGroupMapper {

    fun groupMyVotes(myVoteGroup:Map<String, List<Map<String, Any>>>) : Map<String, Set<Answer>> {
        val myVotes = HashMap<String, Set<Answer>>()

        myVoteGroup.forEach { myVote ->
            val votesList = HashSet<Answer>()
            myVote.value.forEach {
                // A missing or non-String type throws out of the whole call, not just this record.
                val type = it["type"] as String
                val answer = when(type) {
                    "answer" -> {
                        Answer.AnswerFactory.create(type, listOf(Position.PositionFactory.fromLong(it["answer"] as Long)))
                    }
                    "competition_answer", "quiz_answer" -> {
                        Answer.AnswerFactory.create(type, (it["answers"] as ArrayList<Long>).map { value ->
                            Position.PositionFactory.fromLong(value)
                        })
                    }
                    else -> { Answer.AnswerFactory.create(try {
                        val subtype = it["subtype"] as String
                        if (subtype.isNotEmpty())  subtype else type
                    } catch (e: Exception) {
                        type
                    }, emptyList()) }
                }

                votesList.add(answer)
            }


            // Keys whose records produced no answers are left out, so lookups for them find
            // nothing.
            if (votesList.isNotEmpty()) myVotes[myVote.key] = votesList
        }

        return myVotes
    }
}
