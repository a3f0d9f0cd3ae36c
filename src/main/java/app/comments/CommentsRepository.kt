/*
 * Declares the contract for reading and changing comments on a post. Observation methods return
 * Flows of comment DTOs or votes, and the cached getters return mutable lists synchronously.
 * Publish, edit, delete and vote each return a Flow of Result<Unit>, while postReply suspends and
 * returns Result<String?>.
 */
package app.comments

import app.comments.model.CommentParams
import com.cytario.tourmalet.feed.comments.data.model.CommentDTO
import com.cytario.tourmalet.feed.domain.model.Vote
import com.cytario.tourmalet.feed.mentions.data.model.MentionDTO
import kotlinx.coroutines.flow.Flow

interface CommentsRepository {


    fun getCachedComments(): MutableList<CommentDTO>

    fun observeComments(postId: String): Flow<List<CommentDTO>>

    /**
     * Replies are looked up by both the post id and the parent comment id.
     */
    fun observeReplies(postId: String, commentId: String): Flow<List<CommentDTO>>

    fun observeVotes(commentParams: CommentParams): Flow<List<Vote>>

    fun getCachedReplies(commentId: String): MutableList<CommentDTO>

    /**
     * Unlike the other writes, this suspends and returns its outcome directly, and replyCommentId
     * may be null.
     */
    suspend fun postReply(
        postId: String,
        commentDTO: CommentDTO,
        replyCommentId: String?
    ): Result<String?>

    fun clear()


    fun publishComment(commentParams: CommentParams): Flow<Result<Unit>>

    fun editComment(
        commentParams: CommentParams,
        newCommentText: String,
        mentions: List<MentionDTO>
    ): Flow<Result<Unit>>

    fun deleteComment(
        commentParams: CommentParams,
        firebaseId: String
    ): Flow<Result<Unit>>

    fun voteComment(commentParams: CommentParams, vote: Vote): Flow<Result<Unit>>
}
