package reaction

import android.view.View
import app.answer.Answer

/**
 * What the feed card models hand a vote or a reaction tap to (the screen showing the cards).
 */
interface VotingCallback {

    fun vote(answer: Answer, feedId: String)

    /**
     * The vote picked before a redirect (the sign-in check) is sent once it comes back.
     */
    fun redirect(answer: Answer, id: String) = vote(answer, id)

    /**
     * The touch listener that opens the reactions for the post, or null when none can be shown.
     */
    fun reactionTouchListener(postId: String): View.OnTouchListener?

    fun onReactionBarTouched(postId: String)
}
