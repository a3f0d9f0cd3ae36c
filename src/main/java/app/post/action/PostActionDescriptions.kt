package app.post.action

import android.os.Bundle
import app.R
import androidx.navigation.NavDirections as NavAction

/**
 * Descriptions containing the parameters for the Post actions
 */
class PostActionDescriptions {
    /**
     * Private, so a NavAction can only be built through createDescription. Being a data class, two
     * descriptions are equal when postId and textOnly match.
     */
    private data class PostActionDescription(
            val postId: String? = null,
            val textOnly: Boolean = false
    ) : NavAction {
        override val actionId: Int get() = R.id.action_global_post_action

        override val arguments: Bundle get() {
            return Bundle().apply {
                // A null postId is still put, so the key is present with a null value rather than
                // absent.
                putString("postId", postId)
                putBoolean("textOnly", textOnly)
            }
        }

        override fun toString(): String {
            return "ActionPostDescription(postId=$postId, textOnly=$textOnly)"
        }
    }

    companion object {
        /**
         * Returns the NavAction that will start the post screen with the post id that will be loaded.
         *
         * @param postId Post id that will be loaded.
         * @param textOnly Whether to hide the media area and go directly to the text input or not.
         */
        fun createDescription(
                postId: String? = null,
                textOnly: Boolean = false
        ): NavAction = PostActionDescription(postId, textOnly)
    }
}
