package com.cytario.tourmalet.socialfeature.feed.options

import android.os.Bundle
import androidx.navigation.NavDirections
import app.action.R

class CardOptionsDirections private constructor() {
    companion object {
        fun actionReportPost(
            postId: String? = null,
            commentId: String? = null,
            offenderFirebaseId: String? = null,
        ): NavDirections =
            ActionReportPost(postId, commentId, offenderFirebaseId)
    }

    private data class ActionReportPost(
        private val postId: String? = null,
        private val commentId: String? = null,
        private val offenderFirebaseId: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_report_user

        /**
         * A new Bundle is built on every read. Null ids are still stored under their keys. The
         * keys must match the argument names declared for action_report_user.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("postId", postId)
                bundle.putString("commentId", commentId)
                bundle.putString("offenderFirebaseId", offenderFirebaseId)
                return bundle
            }
    }
}
