/*
 * Maps an Answer to the method name VoteAnalytics logs: paired answer kinds share a name, the
 * specific PositionsAnswer kinds are matched before the general one, and unmatched answers give an
 * empty string.
 */
package vote

import app.answer.Answer

object VoteMethodNames {

  fun toMethodName(voteAction: Answer) =
    when (voteAction) {
      is Answer.Like -> "like"
      is Answer.NiceAnswer,
      is Answer.SuperNiceAnswer -> "nice_supernice"
      is Answer.HackAnswer,
      is Answer.BodgeAnswer -> "hack_bodge"
      is Answer.HotAnswer,
      is Answer.NotAnswer -> "hot_not"
      is Answer.PositionsAnswer.PlainAnswer -> "poll"
      is Answer.PositionsAnswer.QuizAnswer -> "quiz"
      is Answer.PositionsAnswer.CompetitionAnswer -> "competition"
      is Answer.PositionsAnswer -> "answer"
      else -> ""
    }
}
