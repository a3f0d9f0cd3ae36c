package postupload

import com.google.firebase.firestore.CollectionReference
import kotlinx.coroutines.cancel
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
                // trySend does not suspend, so it can run inside the task callback; cancel then
                // ends the flow after one value.
                runSafely {
                    trySend(Result.success(Unit))
                    cancel()
                }
            }
            .addOnFailureListener {
                runSafely {
                    trySend(Result.failure(it))
                    cancel("Error updatePost", it)
                }
            }
        // Keeps the flow open until a listener cancels it.
        awaitClose {
            taskCompletionSource.isComplete
        }
    }

}
