/*
 * Tracks vote counts per Answer for one VoteType. Every update copies the map, changes the copy
 * and reassigns the field, so a map returned earlier by allVotingActions() is never changed by
 * this class. clone is shallow and at first shares that map, but later updates replace only the
 * field of the object they are made on.
 */
package app.competition

import app.answer.Answer
import app.answer.Answer.Like as LikeAnswer
import app.feed.model.VoteType
import kotlin.jvm.Throws

class VoteHolder(val voteType: VoteType,
                 allVotingActions: Map<Answer, Int>): Cloneable {

    private var allVotingActions = allVotingActions

    fun allVotingActions(): Map<Answer, Int> {
        return allVotingActions
    }

    fun incrementVote(action: Answer) {
        val map = allVotingActions.toMutableMap()
        if (map[action] == null)
        {
            map[action] = 1
        } else {
            map[action]?.let {
                map[action] = it + 1
            }
        }
        allVotingActions = map
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    fun removeVotes(voteAction: Answer, filterIsInstance: List<LikeAnswer>, increment: Boolean) {
        // Each listed Like answer loses one vote, for example 3 becomes 2; an absent key defaults
        // to 1 and so becomes 0.
        allVotingActions = allVotingActions.toMutableMap().apply { for(elt in filterIsInstance) this[elt] = (get(elt) ?: 1) - 1 }
        if (increment) {
            incrementVote(voteAction)
        }
    }
}
