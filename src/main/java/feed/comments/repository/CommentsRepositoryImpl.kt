/*
 * Adapts a comments data source to the CommentRepository contract and maps its DTOs to Comment
 * domain objects. Writes delegate to the data source and run its upstream flows on the IO
 * dispatcher. getComments and getVoters each build a FlowNetworkBoundResource that supplies a
 * cached list from loadFromDb and a live list from fetchFromNetwork. Both live paths keep only
 * Loaded states and then rebuild each comment's like count and isLikedByMe from one vote flow per
 * comment.
 */
package feed.comments.repository

import app.comment.CommentMapper
import app.comments.CommentsRepository
import app.comments2.CommentRepository
import app.comments.model.Comment
import app.comments.model.CommentVoting
import app.comments.model.CommentParams
import app.comments.params.CommentWritten
import app.common.DataState
import app.mentions3.Mention
import app.profile6.PublicProfile
import com.cytario.tourmalet.feed.domain.model.Vote
import feed.comments.CommentState2
import flow.network.FlowNetworkBoundResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import mention.mapping.MentionDtoMapper

/**
 * Data-layer implementation of [CommentRepository]. Maps DTOs to the app's
 * [Comment] domain model and emits [DataState] flows.
 */
class CommentsRepositoryImpl @JvmOverloads constructor(
    private val commentsDataSource: CommentsRepository,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
) : CommentRepository {

    /**
     * Built once per repository; its mentionMapper is also used by editComment to turn Mention
     * objects into DTOs.
     */
    private val commentMapper = CommentMapper(MentionDtoMapper())

    override fun clearComments() {
        commentsDataSource.clear()
    }

    /**
     * flowOn moves only the upstream data-source flow onto dispatcherIO, and the collector keeps
     * its own context.
     */
    override fun addVote(
        commentParams: CommentParams,
        vote: Vote,
    ): Flow<Result<Unit>> = commentsDataSource.voteComment(commentParams, vote)
        .flowOn(dispatcherIO)

    /**
     * The fold emits one Result for each upstream result, carrying the same success value or the
     * same exception.
     */
    override fun editComment(
        commentParams: CommentParams,
        newCommentText: String,
        mentions: List<Mention>,
    ): Flow<Result<Unit>> = commentsDataSource.editComment(
        commentParams = commentParams,
        newCommentText = newCommentText,
        mentions = mentions.map { commentMapper.mentionMapper.toDto(it) },
    )
        .map { result ->
            result.fold(
                onSuccess = { Result.success(it) },
                onFailure = { Result.failure(it) },
            )
        }
        .flowOn(dispatcherIO)

    /**
     * Passes userId to the data source's deleteComment as firebaseId, along with the same comment
     * params.
     */
    override fun blockUser(
        commentParams: CommentParams,
        userId: String,
    ): Flow<Result<Unit>> = commentsDataSource.deleteComment(
        commentParams = commentParams,
        firebaseId = userId,
    )
        .flowOn(dispatcherIO)

    /**
     * Delegates to the data source's publishComment with the given params and re-emits each result
     * as it arrives.
     */
    override fun deleteComment(
        commentParams: CommentParams,
    ): Flow<Result<Unit>> = commentsDataSource.publishComment(commentParams)
        .map { result ->
            result.fold(
                onSuccess = { Result.success(it) },
                onFailure = { Result.failure(it) },
            )
        }
        .flowOn(dispatcherIO)

    /**
     * A suspend call with no flowOn, so it runs in the caller's context. A successful null id
     * becomes an empty string, and a failure passes through map unchanged.
     */
    override suspend fun postComment(
        commentWritten: CommentWritten,
        profile: PublicProfile,
    ): Result<String> = commentsDataSource.postReply(
        postId = commentWritten.postId,
        commentDTO = commentMapper.toDto(
            data = commentWritten,
            publicProfile = profile,
        ),
        replyCommentId = commentWritten.replyToId,
    ).map { it.orEmpty() }

    /**
     * The anonymous resource provides the cached and live sources, and asFlow exposes them as a
     * DataState flow.
     */
    override fun getComments(
        postId: String,
        userId: String,
    ): Flow<DataState<List<Comment>>> = object :
        FlowNetworkBoundResource<List<Comment>>() {

        // Each emission of the observed comment DTOs is mapped, non-Loaded states are dropped, and
        // the vote flows are keyed by post id plus comment id.
        override fun fetchFromNetwork(): Flow<List<Comment>> =
            commentsDataSource.observeComments(postId = postId)
                .map { commentDtos ->
                    commentDtos.map(commentMapper::toDomain).unwrapLoadedComments()
                }
                .stampCommentsLikedByMe(
                    userId = userId,
                    lookupLikeStatus = { commentId ->
                        commentsDataSource.observeVotes(
                            commentParams = CommentParams(
                                postId = postId,
                                commentId = commentId,
                            )
                        )
                    },
                )
                .flowOn(dispatcherIO)

        // The cached path maps and filters the same way but does not stamp votes, so voting comes
        // only from the mapper.
        override fun loadFromDb(): List<Comment> =
            commentsDataSource.getCachedComments()
                .map(commentMapper::toDomain)
                .unwrapLoadedComments()
    }.asFlow()

    override fun getVoters(
        commentParams: CommentParams,
        userId: String,
    ): Flow<DataState<List<Comment>>> = object :
        FlowNetworkBoundResource<List<Comment>>() {

        // rootCommentId is set in place on the freshly mapped replies before they are stamped.
        override fun fetchFromNetwork(): Flow<List<Comment>> =
            commentsDataSource.observeReplies(
                postId = commentParams.postId,
                commentId = commentParams.commentId,
            )
                .map { commentDtos ->
                    commentDtos.map(commentMapper::toDomain)
                        .unwrapLoadedComments()
                        .onEach { comment ->
                            comment.rootCommentId = commentParams.commentId
                        }
                }
                .stampCommentsLikedByMe(
                    userId = userId,
                    lookupLikeStatus = { replyId ->
                        commentsDataSource.observeVotes(
                            commentParams = commentParams.copy(
                                replyId = replyId,
                            )
                        )
                    },
                )
                .flowOn(dispatcherIO)

        // Cached replies are keyed by the comment id alone, and this path leaves rootCommentId
        // unset.
        override fun loadFromDb(): List<Comment> =
            commentsDataSource.getCachedReplies(commentParams.commentId)
                .map(commentMapper::toDomain)
                .unwrapLoadedComments()
    }.asFlow()

    /**
     * Keeps order and drops every other state: [Loaded(a), other, Loaded(b)] gives [a, b].
     */
    private fun List<CommentState2>.unwrapLoadedComments(): List<Comment> =
        filterIsInstance<CommentState2.Loaded>().map { it.comment }

    // Attaches each comment's vote count and whether the given user voted on it.
    private fun Flow<List<Comment>>.stampCommentsLikedByMe(
        userId: String,
        lookupLikeStatus: (commentId: String) -> Flow<List<Vote>>,
    ): Flow<List<Comment>> = flatMapLatest { comments ->
        if (comments.isEmpty()) {
            // combine over zero flows emits nothing, so without this early return an empty list
            // would never reach the collector.
            return@flatMapLatest flowOf(comments)
        }

        // Slots line up with the comments because combine's array follows the order of the flows
        // list; each emission overwrites every slot.
        val commentsWithVotes = comments.toMutableList()

        // flatMapLatest cancels the previous combine whenever a new comment list arrives, and
        // combine emits only after each vote flow has emitted once. For example, votes from u1 and
        // u2 with userId u2 give like=2 and isLikedByMe=true.
        combine(
            comments.map { comment ->
                lookupLikeStatus.invoke(comment.id)
            }
        ) { votesArray ->
            votesArray.forEachIndexed { index, votes ->
                commentsWithVotes[index] = commentsWithVotes[index].copy(
                    voting = CommentVoting(
                        counts = CommentVoting.VoteCounts(
                            like = votes.size,
                        )
                    ),
                    isLikedByMe = votes.any { vote -> vote.user.firebaseID == userId },
                )
            }
            commentsWithVotes
        }
    }
}
