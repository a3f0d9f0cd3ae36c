/*
 * Builds and logs one UserInteractionEvent per vote, named VoteEvent.Cast with Button2, carrying
 * the item id, method name, answer text, answer value and origin.
 */
package vote

import app.analytics4.UserInteractionEvent
import app.competition.VoteActionParams
import app.params.putParam
import analytics.TrackerLogger
import app.ui.events.Button2
import app.ui.events.Selected
import app.ui.events.Unselected

class VoteAnalytics(private val analytics: TrackerLogger?) {

  fun trackVote(
    voteActionParams: VoteActionParams,
    previousVote: PreviousVote?
  ) {
    // Only a previous vote with removeReaction set yields Unselected with the old reaction's
    // value; a null previousVote, or one with removeReaction false, yields Selected with the new
    // voteAction.
    val (eventType, answer) = if (previousVote != null &&
      previousVote.removeReaction) Unselected to previousVote.previousReaction
    else Selected to voteActionParams.voteAction

    UserInteractionEvent(
      VoteEvent.Cast,
      Button2,
      eventType,
      mutableMapOf(
        "item_id" to voteActionParams.cardId,
        "method" to voteActionParams.voteAction.resolveWith {
          VoteMethodNames.toMethodName(voteActionParams.voteAction)
        },
        "answer" to voteActionParams.voteAction.getText(),
        "value_str" to answer.getAnswerValue()
      )
        .apply {
          putParam("origin", voteActionParams.source)
        }
    ).log(analytics)
  }
}
