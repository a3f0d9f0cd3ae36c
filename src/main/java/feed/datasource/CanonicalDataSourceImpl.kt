/*
 * Reads and updates feed cards stored as Firestore documents, exposing each operation as a
 * coroutine Flow. observePost sets a card's document as deleted, emits one Result and then closes.
 * observeCard streams live snapshots of a card's document and turns each one into a card. To do
 * that it fetches comments for the given firebaseId, groups the votes and runs the feed mapper.
 * Listening and mapping run on the injected dispatcher, and failures on the card stream are logged
 * rather than passed to the collector.
 */
package feed.datasource

import app.card.Card as Card2
import app.common.safeCallback as runSafely
import app.feed.content.FeedItemMapper
import app.feed.content.VoteGroupMapper
import app.feed.query.FeedQueryResolver
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.perf.metrics.AddTrace
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import logging.Logger

class CanonicalDataSourceImpl constructor(
    private val feedParser: FeedItemMapper,
    private val feedQueryResolver: FeedQueryResolver,
    private val dispatcher: CoroutineDispatcher
) : CardRepository {

    /**
     * Uses Dispatchers.IO as the dispatcher when none is given.
     */
    constructor(
        feedParser: FeedItemMapper,
        feedQueryResolver: FeedQueryResolver
    ) : this(
        feedParser,
        feedQueryResolver,
        Dispatchers.IO
    )

    /**
     * One VoteGroupMapper is shared by every mapToCard call on this instance.
     */
    private val mapper = VoteGroupMapper()

    @AddTrace(name = "DS_removePost")
    override fun observePost(
        postId: String
    ): Flow<Result<Unit>> = callbackFlow {
        // With no matching card, a failure is sent and the flow is closed without any update.
        val card = feedQueryResolver.queryCard(postId)
        if (card == null) {
            runSafely {
                trySend(Result.failure(NullPointerException("No post id")))
                close()
            }
        } else {
            // This is a soft delete: only the isDeleted field is set to true, and the document
            // itself stays in place.
            val task = card.update(mapOf("isDeleted" to true))
                .addOnSuccessListener {
                    runSafely {
                        trySend(Result.success(Unit))
                        // Both success and failure close the flow after sending their result.
                        close()
                    }
                }
                .addOnFailureListener {
                    runSafely {
                        trySend(Result.failure(it))
                        close()
                    }
                }
            // Keeps the flow open until a listener closes it.
            awaitClose { task.isComplete }
        }
    }


    @AddTrace(name = "DS_getCardFlow")
    @Throws(FirebaseFirestoreException::class, NullPointerException::class)
    override fun observeCard(
        cardId: String,
        firebaseId: String
    ): Flow<Card2> {
        // Each snapshot is mapped in order. catch logs any upstream failure, such as the !! in
        // mapToCard, and the flow then completes without emitting more. flowOn moves the listener
        // and the mapping onto dispatcher.
        return observeFeedDocument(feedQueryResolver.queryCard(cardId))
            .map { mapToCard(it, firebaseId) }
            .catch {
                Logger.log("Exception CanonicalDataSourceImpl.getCardFlow: ${it.cause} : ${it.message}")
            }
            .flowOn(dispatcher)
    }

    @Throws(FirebaseFirestoreException::class, NullPointerException::class)
    private fun observeFeedDocument(document: DocumentReference): Flow<DocumentSnapshot> = callbackFlow {
        // Firestore calls this listener once with the current document and again on every change,
        // so the flow keeps emitting until collection stops.
        val subscription = document.addSnapshotListener { snapshot, e ->
            onSnapshot(snapshot, e)
        }
        // Removing the listener when the flow closes stops further Firestore callbacks.
        awaitClose { subscription.remove() }
    }

    private suspend fun mapToCard(
        documentSnapshot: DocumentSnapshot,
        firebaseId: String
    ): Card2 {
        val id = documentSnapshot.id
        // The single document becomes a one-entry map so the batch-oriented comment query and
        // mapper can be reused; a document without data fails this cast.
        val postsMap = mutableMapOf(Pair(id, documentSnapshot.data as Map<String, Any>))
        val comments = feedQueryResolver.fetchCommentsByIds(firebaseId, postsMap.keys)
        val groupedVotes = mapper.groupMyVotes(comments)
        // The mapper's result is keyed by document id; if it omits this id, the !! throws and
        // observeCard's catch logs the failure.
        return feedParser.mapFeedItems(postsMap, groupedVotes)[id]!!
    }

    private fun ProducerScope<DocumentSnapshot>.onSnapshot(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
        try {
            // A listener exception takes priority, and an existing snapshot means no error; for
            // example, a non-null snapshot whose exists() is false becomes a NullPointerException.
            val error = when {
                e != null -> e
                snapshot != null && snapshot.exists() -> null
                else -> NullPointerException("No id present")
            }
            // A listener error or a missing document cancels the flow
            if (error != null) {
                cancel("Error fetching collection data", error)
                // The rethrow only reaches the catch below, which logs it, after cancel has
                // already been requested on the producer.
                throw error
            }
            // This is reached only when error is null, so the existing snapshot is sent to the
            // collector.
            if (snapshot != null && snapshot.exists()) trySend(snapshot)
        } catch (e: Exception) {
            Logger.log("Exception CanonicalDataSourceImpl.observeFeedDocument: ${e.cause} : ${e.message}")
        }
    }

    companion object

}
