/*
 * Holds the earlier reaction and whether this vote removes it, for VoteAnalytics.
 */
package vote

import app.answer.Answer

class PreviousVote(val previousReaction: Answer, val removeReaction: Boolean)
