/*
 * Reads reactions for a post from Firestore in two ways: one batch of "like" votes at a time, or a
 * live stream of the post's reaction counts. The batch fetch runs on the injected dispatcher. It
 * builds a query on the post's "votes" subcollection, awaits it, and maps each document through
 * ReactionMapper. The count stream listens to the post document and removes the listener when
 * collection stops. Caught exceptions go to handleException, with a fallback that yields
 * Result.failure.
 */
package feed.datasource

import app.feed.mapper.ReactionMapper
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.cytario.tourmalet.feed.data.datasource.model.ReactionDTO
import com.cytario.tourmalet.feed.data.datasource.model.ReactionResponseDTO
import com.cytario.tourmalet.feed.data.datasource.model.ReactionsCountDTO
import com.cytario.tourmalet.feed.data.datasource.model.VotingDTO
import errors.handleException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import logging.Logger
import java.time.Instant
import java.util.Date

/**
 * batchLimit caps each fetched batch, 25 votes by default.
 */
class ReactionsDataSourceImpl @JvmOverloads constructor(
    private val postsCollection: CollectionReference,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val batchLimit: Long = 25,
) : ReactionDataSource {

    private val mapper = ReactionMapper()

    override suspend fun fetchReactions(
        postId: String,
        filter: String,
        lastFetchedReactionDate: Instant?,
    ): Result<List<ReactionDTO>> = withContext(dispatcher) {
        try {
            // Likes on the post, newest first, one batch at a time
            var query = postsCollection.document(postId)
                .collection("votes")
                .whereEqualTo("type", "like")
                .orderBy("created", Query.Direction.DESCENDING)
                .limit(batchLimit)

            // Any filter except "All", in any case, narrows the query to votes whose subtype
            // equals it, for example "heart".
            if (!filter.equals("All", ignoreCase = true)) {
                query = query.whereEqualTo("subtype", filter)
            }

            // The instant is a cursor on the "created" ordering: passing the newest batch's last
            // created time returns the next older batch. Null starts from the newest vote.
            lastFetchedReactionDate?.let { instant ->
                query = query.startAfter(Date.from(instant))
            }

            val snapshot = query.get().await()
            snapshot.convertSnapshot()
        } catch (exception: Exception) {
            handleException(exception) { Result.failure<List<ReactionDTO>>(exception) }
        }
    }

    override fun observeReactionsCount(postId: String): Flow<Result<ReactionsCountDTO>> = callbackFlow {
        var listenerRegistration: ListenerRegistration? = null

        try {
            listenerRegistration = postsCollection.document(postId).addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Logger.error(error)
                    // A listener error cancels the producer, which ends the flow and triggers
                    // awaitClose to remove the registration.
                    cancel()
                    return@addSnapshotListener
                }
                // A missing document, voting or counts emits a default ReactionsCountDTO, so every
                // snapshot yields a value.
                snapshot?.toObject(VotingDTO::class.java)?.voting?.counts?.let {
                    trySend(Result.success(it))
                } ?: run {
                    // If no counts data is available, emit a default ReactionsCountDTO
                    trySend(Result.success(ReactionsCountDTO()))
                }
            }
        } catch (e: Exception) {
            handleException(e) {
                Logger.error(e)
                trySend(Result.failure(e))
            }
        }

        // callbackFlow requires awaitClose; it keeps the producer suspended until the collector
        // stops.
        awaitClose {
            listenerRegistration?.remove()
        }
    }.flowOn(dispatcher)

    private fun QuerySnapshot.convertSnapshot(): Result<List<ReactionDTO>> {
        return Result.success(convertToReactionDTOs())
    }

    private fun QuerySnapshot.convertToReactionDTOs(): List<ReactionDTO> {
        return this.documents.mapNotNull { document ->
            try {
               // A document that fails conversion or mapping is dropped rather than failing the
               // batch, so a batch can hold fewer than batchLimit items.
               mapper.toReactionDto(document.toObject(ReactionResponseDTO::class.java))
            } catch (e: Exception) {
                null // Filter out invalid documents
            }
        }
    }
}
