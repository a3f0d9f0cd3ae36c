/*
 * Backs LorviRaDataSource with a Firestore collection of profile documents keyed by user id,
 * reading and writing their settings.contentFilters field, and with remote config for the custom
 * filter options.
 */
package lorvira

import app.common.safeCallback as runSafely
import app.content.filter.ContentFilterDto
import app.filters2.UserFilters
import com.google.firebase.firestore.CollectionReference
import com.cytario.teide.authentication.data.model.FireStoreProfileDTO
import config.remote.RemoteConfigParser
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import logging.Logger

internal class LorviRaDataSourceImpl(
    private val profilesReference: CollectionReference,
    private val remoteConfigMapper: RemoteConfigParser
) : LorviRaDataSource {

    /**
     * Reads the customContentFilters remote config list and drops null entries, so the result
     * itself is non-null.
     */
    override fun getCustomFilterOptions() =
        remoteConfigMapper.getList("customContentFilters", ContentFilterDto::class.java).filterNotNull()

    override suspend fun saveFilters(userId: String, userFilters: UserFilters) {
        val field = "settings.contentFilters"
        // Firestore update fails if the profile document does not exist; await suspends until the
        // write completes or rethrows its failure.
        profilesReference.document(userId).update(field, userFilters.getFilters()).await()
    }

    /**
     * Each snapshot emits a UserFilters built from the possibly null filter list. Listener errors
     * are logged and skipped without closing the flow, and awaitClose removes the listener once
     * the collector cancels.
     */
    override fun observeFilters(userId: String) = callbackFlow {
        val listenerRegistration = profilesReference.document(userId).addSnapshotListener { snapshot, error ->
            runSafely {
                if (error != null) {
                    Logger.error("Listen failed. $error")
                    return@runSafely
                }

                val profile = snapshot?.toObject(FireStoreProfileDTO::class.java)
                val filters = profile?.settings?.contentFilters

                trySend(filters.let(::UserFilters))
            }
        }
        awaitClose {
            listenerRegistration.remove()
        }
    }

    override suspend fun fetchFilters(userId: String): UserFilters {
        val result = profilesReference.document(userId).get().await()
        val profile = result.toObject(FireStoreProfileDTO::class.java)
        return profile?.settings?.contentFilters.let(::UserFilters)
    }
}
