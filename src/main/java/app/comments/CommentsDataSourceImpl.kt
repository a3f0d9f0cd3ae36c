package app.comments

import app.comments.error.CommentOperationException
import app.comments.model.CommentParams
import errors.handleException
import app.util.executeBlock
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.cytario.tourmalet.feed.comments.data.model.CommentDTO
import com.cytario.tourmalet.feed.domain.model.NormalVote
import com.cytario.tourmalet.feed.domain.model.Vote
import com.cytario.tourmalet.feed.mentions.data.model.MentionDTO
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Firestore-backed comments repository that keeps in-memory caches of top-level comments and of
 * replies per parent comment, and writes comment, reply and vote documents under
 * collectionReference/postId/comments.
 */
class CommentsDataSourceImpl(
    private val firebaseFirestore: FirebaseFirestore,
    private val collectionReference: CollectionReference,
) : CommentsRepository {

    /**
     * Live cache of top-level comments, filled by observeComments. observeReplies also writes the
     * replies stat of matching entries, and clear empties it. getCachedComments hands out this
     * same list, so callers see later listener updates.
     */
    private val comments: MutableList<CommentDTO> = mutableListOf()
    /**
     * Reply caches keyed by parent comment id. Each list is created on the first replies snapshot
     * for that id and then kept up to date by that listener.
     */
    private val commentsReplies: HashMap<String, MutableList<CommentDTO>> = hashMapOf()

    override fun clear() {
        comments.clear()
        // Each list is emptied before the map is cleared, so reply lists already returned by
        // getCachedReplies are emptied too and do not keep stale replies.
        commentsReplies.values.forEach { it.clear() }
        commentsReplies.clear()
    }

    override fun getCachedComments(): MutableList<CommentDTO> {
        return comments
    }

    /**
     * Listens to postId/comments and emits a copy of the whole cached list after each snapshot is
     * merged into it, not just the changed documents.
     */
    override fun observeComments(postId: String): Flow<List<CommentDTO>> = callbackFlow {
        val listenerHolder = collectionReference.document(postId).collection("comments")
            .orderBy("created", CommentSortOrder.defaultSortOrder)
            .addSnapshotListener { value, error ->
                executeBlock {
                    // On a listener error the failure is only logged and that snapshot is skipped.
                    // The flow stays open and the cache keeps its last contents.
                    if (error != null) {
                        Timber.d("Listen failed. " + error)
                        return@executeBlock
                    }
                    // Incoming changes are merged into the shared cache rather than replacing it.
                    // The first snapshot after a new registration reports every document as ADDED,
                    // and addCommentIfAbsent keeps those from being duplicated.
                    applyDocumentChanges(
                        list = comments,
                        querySnapshot = value
                    )

                    // The cache is re-sorted because merged additions are appended at the end.
                    // After sorting, the newest comment is first and entries with a null created
                    // date are last.
                    if (comments.size > 1) {
                        comments.sortWith(comparator = CommentCreatedDescComparator)
                    }

                    // Emit a copy of the current list.
                    trySend(comments.toList())
                }
            }

        // Removing the registration when the collector stops ends the Firestore listener. The
        // cached list keeps whatever it last held.
        awaitClose { listenerHolder.remove() }
    }

    override suspend fun postReply(
        postId: String,
        commentDTO: CommentDTO,
        replyCommentId: String?
    ): Result<String> {
        return try {
            // A null replyCommentId writes a top-level comment. Otherwise the reply goes to
            // comments/replyCommentId/replies under the same post.
            val ref = if (replyCommentId == null) {
                collectionReference
                    .document(postId)
                    .collection("comments")
            } else {
                collectionReference
                    .document(postId)
                    .collection("comments")
                    .document(replyCommentId)
                    .collection("replies")
            }

            // The document id is commentDTO._id, so posting the same DTO twice overwrites one
            // document instead of creating two. await suspends until the write finishes and throws
            // on failure, which lands in the catch.
            ref.document(commentDTO._id).set(commentDTO).await()
            Result.success(commentDTO._id)
        } catch (e: Exception) {
            handleException(e) {
                // The caught exception is wrapped in CommentOperationException and logged, and the
                // failure Result built here is what the handleException block returns.
                val exception: Exception = CommentOperationException(e)
                Timber.e(exception)
                Result.failure(exception)
            }
        }
    }

    override fun observeReplies(
        postId: String,
        commentId: String
    ): Flow<List<CommentDTO>> = callbackFlow {
        // Listens to one comment's replies subcollection and maintains commentsReplies[commentId]
        // the same way observeComments maintains the comment list.
        val listenerHolder = collectionReference.document(postId).collection("comments")
            .document(commentId).collection("replies")
            .orderBy("created", CommentSortOrder.defaultSortOrder)
            .addSnapshotListener { value, error ->
                executeBlock {
                    // Unlike observeComments, an error here cancels the producer scope with the
                    // error as cause, which ends the flow, and then rethrows it.
                    if (error != null) {
                        Timber.d("Listen failed. " + error)
                        cancel("fetchCommentReplies failed", error)
                        throw error
                    }

                    // Ensure list exists
                    if (!commentsReplies.containsKey(commentId)) {
                        // Creating the list on first use means getValue below cannot fail for a
                        // missing key.
                        commentsReplies[commentId] = mutableListOf()
                    }

                    val repliesList = commentsReplies.getValue(commentId)

                    // After the merge, the parent's replies stat in the comments cache is set to
                    // the cached reply count when that comment and its stats exist. For example, 3
                    // cached replies set stats.replies to 3.
                    applyDocumentChanges(
                        list = repliesList,
                        querySnapshot = value
                    )

                    // Keep parent comment replies count stat (if available)
                    comments.firstOrNull { it._id == commentId }?.stats?.replies =
                        repliesList.size

                    // Replies use the same ordering as comments: newest created first, null dates
                    // last.
                    if (repliesList.size > 1) {
                        repliesList.sortWith(comparator = ReplyCreatedDescComparator)
                    }

                    // Emit a copy of the replies list
                    trySend(repliesList.toList())
                }
            }

        awaitClose { listenerHolder.remove() }
    }

    override fun getCachedReplies(commentId: String): MutableList<CommentDTO> {
        // If no replies list exists yet, a fresh empty list is returned that is not stored in the
        // map, so changes made to it are not kept.
        return commentsReplies[commentId] ?: mutableListOf()
    }

    /**
     * Emits the full, re-parsed vote list of a comment or reply on every snapshot. Each snapshot
     * replaces the previous list, and nothing is cached.
     */
    override fun observeVotes(commentParams: CommentParams): Flow<List<Vote>> = callbackFlow {

        val ref: DocumentReference = collectionReference
            .document(commentParams.postId)
            .collection(CommentNode)
            .let { it.document(commentParams.commentId) }

        // With a replyId the target is comments/commentId/replies/replyId. Otherwise it is the
        // comment document itself. The same resolution is repeated in each of the following write
        // methods.
        val targetRef: DocumentReference = commentParams.replyId?.let { replyId ->
            ref.collection(ReplyNode).document(replyId)
        } ?: ref

        val listenerHolder = targetRef.collection(VoteNode)
            .addSnapshotListener { value, error ->
                executeBlock {
                    if (error != null) {
                        Timber.d("Listen failed. " + error)
                        cancel("fetchCommentVotes failed", error)
                        throw error
                    }

                    // Votes that fail to deserialize are dropped, so the emitted list can be
                    // shorter than the snapshot.
                    val votes: List<NormalVote> = parseVotes(value)
                    trySend(votes)
                }
            }

        awaitClose { listenerHolder.remove() }
    }

    /**
     * Sets isDeleted to true on the target document and emits exactly one Result. cancel right
     * after trySend closes the flow, so collectors get one item and then completion.
     */
    override fun publishComment(commentParams: CommentParams): Flow<Result<Unit>> = callbackFlow {
        val ref: DocumentReference = collectionReference
            .document(commentParams.postId)
            .collection(CommentNode)
            .let { it.document(commentParams.commentId) }

        val targetRef: DocumentReference = commentParams.replyId?.let { replyId ->
            ref.collection(ReplyNode).document(replyId)
        } ?: ref
        val task: Task<Void> = targetRef.update(mapOf("isDeleted" to true))
            .addOnSuccessListener {
                executeBlock {
                    trySend(Result.success(Unit))
                    cancel()
                }
            }
            .addOnFailureListener { e ->
                executeBlock {
                    trySend(Result.failure(e))
                    cancel()
                }
            }

        awaitClose { task.isComplete }
    }

    override fun deleteComment(
        commentParams: CommentParams,
        firebaseId: String
    ): Flow<Result<Unit>> = callbackFlow {

        val ref: DocumentReference = collectionReference
            .document(commentParams.postId)
            .collection(CommentNode)
            .let { it.document(commentParams.commentId) }

        val targetRef: DocumentReference = commentParams.replyId?.let { replyId ->
            ref.collection(ReplyNode).document(replyId)
        } ?: ref
        // Finds the vote documents in the target's votes subcollection whose user.firebaseID
        // equals firebaseId.
        val batches: Task<QuerySnapshot> = targetRef.collection(VoteNode)
            .whereEqualTo("user.firebaseID", firebaseId)
            .get()

        // The query is awaited before the transaction starts, so the set of documents to delete is
        // fixed at this point and is not re-read inside the transaction.
        val querySnapshot: QuerySnapshot = batches
            .await()
        // Deletes all matching vote documents together. If the query matched nothing, the
        // transaction commits with no deletes and success is still emitted.
        val task: Task<Unit> = firebaseFirestore.runTransaction { transaction ->
            querySnapshot.forEach {
                transaction.delete(it.reference)
            }
        }.addOnSuccessListener {
            executeBlock {
                trySend(Result.success(Unit))
                cancel()
            }
        }.addOnFailureListener { e: Exception ->
            executeBlock {
                trySend(Result.failure(e))
                cancel()
            }
        }

        awaitClose { task.isComplete }
    }

    override fun editComment(
        commentParams: CommentParams,
        newCommentText: String,
        mentions: List<MentionDTO>
    ): Flow<Result<Unit>> = callbackFlow {
        val ref: DocumentReference = collectionReference
            .document(commentParams.postId)
            .collection(CommentNode)
            .let { it.document(commentParams.commentId) }

        val targetRef: DocumentReference = commentParams.replyId?.let { replyId ->
            ref.collection(ReplyNode).document(replyId)
        } ?: ref
        // Replaces the text and mentioned fields and sets isEdited. Only these three fields
        // change, and the update fails if the target document does not exist.
        val task: Task<Void> = targetRef
            .update(
                mapOf(
                    CommentEditText to newCommentText,
                    "isEdited" to true,
                    CommentMentionds to mentions,
                )
            ).addOnSuccessListener {
                executeBlock {
                    trySend(Result.success(Unit))
                    cancel()
                }
            }.addOnFailureListener { e ->
                executeBlock {
                    trySend(Result.failure(e))
                    cancel()
                }
            }

        awaitClose { task.isComplete }
    }

    override fun voteComment(
        commentParams: CommentParams,
        vote: Vote
    ): Flow<Result<Unit>> = callbackFlow {

        val ref: DocumentReference = collectionReference
            .document(commentParams.postId)
            .collection(CommentNode)
            .let { it.document(commentParams.commentId) }

        val targetRef: DocumentReference = commentParams.replyId?.let { replyId ->
            ref.collection(ReplyNode).document(replyId)
        } ?: ref

        // The vote document id is vote._id, so voting again with the same id overwrites that vote
        // rather than adding a second one.
        val task: Task<Void> = targetRef.collection("votes")
            .document(vote._id)
            .set(vote)
            .addOnSuccessListener {
                executeBlock {
                    trySend(Result.success(Unit))
                    cancel()
                }
            }.addOnFailureListener { e ->
                executeBlock {
                    trySend(Result.failure(e))
                    cancel()
                }
            }

        awaitClose { task.isComplete }
    }

    private fun applyDocumentChanges(
        list: MutableList<CommentDTO>,
        querySnapshot: QuerySnapshot?
    ) {
        // A null snapshot, as delivered alongside an error, leaves the list unchanged.
        if(querySnapshot == null) {
           return
        }
        for (dc in querySnapshot.documentChanges) {
            // Changes are applied in the order Firestore reports them within the snapshot.
            val commentDTO: CommentDTO = dc.document.toObject(CommentDTO::class.java)

            if (commentDTO.created == null) {
                // A created field that is still a pending server timestamp deserializes as null.
                // ESTIMATE substitutes the local estimate so the entry still has a date to sort
                // by.
                commentDTO.created = dc.document.getDate(
                    "created",
                    DocumentSnapshot.ServerTimestampBehavior.ESTIMATE
                )
            }

            when (dc.type) {
                DocumentChange.Type.ADDED -> {
                    // ADDED never duplicates an id that is already cached.
                    addCommentIfAbsent(list, commentDTO)
                }

                DocumentChange.Type.MODIFIED -> {
                    // MODIFIED replaces the entry with the same _id, or appends it if the cache
                    // does not hold it yet.
                    upsertComment(list, commentDTO)
                }

                DocumentChange.Type.REMOVED -> {
                    // Removal matches on _id only, so the removed snapshot's other field values do
                    // not matter. An id that is not cached is ignored.
                    removeCommentFromList(list, commentDTO)
                    Timber.d("removed listener")
                }
            }
        }
    }

    private fun addCommentIfAbsent(
        list: MutableList<CommentDTO>,
        newComment: CommentDTO
    ) {
        val exists: Int = list.indexOfFirst {
            it._id == newComment._id
        }
        if (exists == -1) {
            list.add(newComment)
        }
    }

    private fun removeCommentFromList(
        list: MutableList<CommentDTO>,
        newComment: CommentDTO
    ) {
        val exists: Int = list.indexOfFirst {
            it._id == newComment._id
        }
        if (exists != -1) {
            list.removeAt(exists)
        }
    }

    private fun upsertComment(
        list: MutableList<CommentDTO>,
        newComment: CommentDTO
    ) {
        val index: Int = list.indexOfFirst {
            it._id == newComment._id
        }
        if (index == -1) {
            list.add(newComment)
        } else {
            list[index] = newComment
        }
    }

    private fun parseVotes(value: QuerySnapshot?): List<NormalVote> {
        val docs = value?.documents ?: emptyList()
        return docs.mapNotNull { doc: DocumentSnapshot ->
            try {
                doc.toObject(NormalVote::class.java)
            } catch (e: Exception) {
                Timber.d("Error Comment Vote read " + e.message)
                null
            }
        }
    }

    private object CommentCreatedDescComparator : Comparator<CommentDTO> {
        override fun compare(a: CommentDTO, b: CommentDTO): Int {
            // Arguments are swapped to give descending order. With a.created 10 and b.created 20,
            // compareValues(20, 10) is positive, so b sorts first. compareValues ranks null below
            // any date, so null-dated entries end up last.
            return compareValues(b.created, a.created)
        }
    }

    private object ReplyCreatedDescComparator : Comparator<CommentDTO> {
        override fun compare(a: CommentDTO, b: CommentDTO): Int {
            return compareValues(b.created, a.created)
        }
    }

    /**
     * Field and collection names used to build paths and update maps. CommentMentionds maps to the
     * "mentioned" field, and CommentEditText maps to "text".
     */
    companion object {
        /**
         * FirestoreDocument name for "comments"
         * */
        private val CommentNode: String
            get() = "comments"

        /**
         * FirestoreDocument name for "replies"
         * */
        private val ReplyNode: String
            get() = "replies"

        /**
         * FirestoreDocument name comment mentioned users
         * */
        private val CommentMentionds: String
            get() = "mentioned"

        /**
         * FirestoreDocument name comment edit text
         * */
        private val CommentEditText: String
            get() = "text"

        /**
         * FirestoreDocument name for "votes"
         * */
        private val VoteNode: String
            get() = "votes"
    }
}
