/*
 * Turns a Firestore query into a flow of document snapshot lists. isObservable chooses between a
 * live listener stream and a single one-time read. Both paths wrap their outcomes in Result, so
 * listener errors and null snapshots reach collectors as failures rather than as exceptions.
 */
package fenmelio

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

abstract class QueryDataSource {
    private fun emitDocuments(
        producer: ProducerScope<Result<List<DocumentSnapshot>>>,
        snapshot: QuerySnapshot?
    ) {
        // A null snapshot becomes a NullPointerException failure instead of an empty list.
        snapshot?.documents?.toList()?.let { documentSnapshots ->
            producer.trySend(Result.success(documentSnapshots))
        } ?: producer.trySend(Result.failure(NullPointerException()))
    }

    private fun emitException(
        producer: ProducerScope<Result<List<DocumentSnapshot>>>,
        error: FirebaseFirestoreException
    ) {
        Timber.e(error)
        producer.trySend(Result.failure(error))
    }

    fun observeQuery(
        query: Query,
        isObservable: Boolean
    ): Flow<Result<List<DocumentSnapshot>>> {
        return if (isObservable) {
            callbackFlow {
                // Each listener callback launches a coroutine in the callbackFlow scope. That
                // coroutine sends either the Firestore error or the current document list, so
                // every snapshot change yields one emission.
                val subscription = query.addSnapshotListener { snapshot, error ->
                    this.launch {
                        if (error != null) {
                            emitException(producer = this@callbackFlow, error)
                        } else {
                            emitDocuments(producer = this@callbackFlow, snapshot)
                        }
                    }
                }
                // Suspends until the collector cancels or the channel closes, then removes the
                // listener so Firestore stops pushing snapshots.
                awaitClose { subscription.remove() }
            }
        } else {
            flow {
                // The one-time read emits exactly one Result and completes. If get() fails, await
                // throws, and the exception escapes the flow instead of becoming a failure Result.
                query.get().await()?.documents?.toList()?.let { documentSnapshots ->
                    emit(Result.success(documentSnapshots))
                } ?: emit(Result.failure(NullPointerException()))
            }
        }
    }
}
