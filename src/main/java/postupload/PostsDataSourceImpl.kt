package postupload

import com.google.firebase.firestore.CollectionReference
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import app.common.safeCallback as runSafely

internal class PostsDataSourceImpl(private val collectionReference: CollectionReference) :
    PostsDataSource {
    override fun updatePost(
        postId: String,
        changes: Map<String, Any>
    ): Flow<Result<Unit>> = channelFlow {
        val taskCompletionSource = collectionReference.document(postId).update(changes)
            .addOnSuccessListener {
                // trySend does not suspend, so it can run inside the task callback; close then
                // ends the flow after one value, which stays buffered until the collector takes it.
                runSafely {
                    trySend(Result.success(Unit))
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
        awaitClose {
            taskCompletionSource.isComplete
        }
    }

}
