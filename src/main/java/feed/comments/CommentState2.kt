/*
 * Either Empty, with no comment, or Loaded, holding one Comment.
 */
package feed.comments

import app.comments.model.Comment

sealed class CommentState2 {

    object Empty: CommentState2()

    class Loaded(val comment: Comment) : CommentState2()
}
