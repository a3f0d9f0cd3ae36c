/*
 * Builds the single-card navigation action for a post; the comment and reply ids are optional.
 */
package com.cytario.tourmalet.socialfeature.profile.view.bookmarks.ui

import app.action.Actions

class PostDirections private constructor() {
    companion object {
        fun postDirections(postId: String, commentId: String? = null, replyId: String? = null) =
            Actions.createSingleCard(postId, commentId, replyId)
    }
}
