/*
 * Turns a Firestore snapshot listener on a user's profile document into a flow of moderation
 * results. Each snapshot is mapped to a container object, and its moderation field is emitted as a
 * success. A missing snapshot, container or moderation field is emitted as a
 * ModerationDataNotFoundException failure. A listener error is logged and cancels the flow. The
 * listener is removed when collection ends, and the flow runs on the given dispatcher.
 */
package feed.datasource

import com.google.firebase.firestore.CollectionReference
import com.cytario.teide.authentication.data.model.usermoderation.UserModerationContainerDTO
import com.cytario.teide.authentication.data.model.usermoderation.UserModerationDTO
import feed.errors.ModerationDataNotFoundException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import java.util.concurrent.CancellationException

class ModerationDataSourceImpl(
  private val profileCollection: CollectionReference,
  private val dispatcher: CoroutineDispatcher,
) : UserModerationDataSource {

  override fun observeUserModeration(userId: String): Flow<Result<UserModerationDTO>> = channelFlow {
    val registration = profileCollection.document(userId).addSnapshotListener { snapshot, error ->
      try {
        when {
          error != null -> {
            Timber.e(error)
            // Cancel the flow as soon as the error is discovered
            cancel()
          }
          snapshot == null -> throw ModerationDataNotFoundException(userId)
          else -> {
            val userModerationContainer = snapshot
              .toObject(UserModerationContainerDTO::class.java)
              ?: throw ModerationDataNotFoundException(userId)

            val moderation = userModerationContainer.moderation ?: throw ModerationDataNotFoundException(userId)
            // trySend does not suspend, which the listener callback cannot do, so a value is
            // dropped if the channel is closed or full.
            trySend(Result.success(moderation))
          }
        }
      } catch (e: Exception) {
        // Cancellation is rethrown instead of being emitted as a failure
        if (e is CancellationException) throw e

        trySend(Result.failure(e))
      }
    }

    awaitClose { registration.remove() }
  }.flowOn(dispatcher)
}
