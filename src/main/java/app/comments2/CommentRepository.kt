/*
 * Declares the comment data contract: reads return a Flow of DataState-wrapped comment lists,
 * while writes return Result, through a Flow or, for posting, one suspended call.
 */
package app.comments2

import com.cytario.tourmalet.feed.domain.model.Vote
import app.comments.model.CommentParams
import app.comments.params.CommentWritten
import app.comments.model.Comment
import app.mentions3.Mention
import app.profile6.PublicProfile
import app.common.DataState
import kotlinx.coroutines.flow.Flow

interface CommentRepository {
    fun getComments(
        postId: String,
        userId: String,
    ): Flow<DataState<List<Comment>>>

    /**
     * Returns Comment lists too, keyed by CommentParams instead of a post id.
     */
    fun getVoters(
        commentParams: CommentParams,
        userId: String,
    ): Flow<DataState<List<Comment>>>

    suspend fun postComment(
        commentWritten: CommentWritten,
        profile: PublicProfile,
    ): Result<String>

    fun addVote(
        commentParams: CommentParams,
        vote: Vote,
    ): Flow<Result<Unit>>

    fun deleteComment(commentParams: CommentParams): Flow<Result<Unit>>

    fun blockUser(
        commentParams: CommentParams,
        userId: String,
    ): Flow<Result<Unit>>

    /**
     * The only member that neither suspends nor returns a value.
     */
    fun clearComments()

    fun editComment(
        commentParams: CommentParams,
        newCommentText: String,
        mentions: List<Mention>,
    ): Flow<Result<Unit>>
}
