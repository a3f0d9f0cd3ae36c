/*
 * The answer counts as selected when the voted position is among the correct positions; voting
 * needs a position and non-empty answer details.
 */
package post.viewstate

import app.answer.Position
import app.feed.model3.PollSection

data class VotingAnswerViewState(val voting: PollSection) {

  fun isAnswerSelected(): Boolean = voting.correct.contains(voting.votedPosition.position)

  fun isVotable(): Boolean = voting.votedPosition != Position.NoPosition && voting.answerDetail.isNotEmpty()

}
