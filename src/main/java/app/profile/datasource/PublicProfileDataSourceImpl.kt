/*
 * Turns Firestore snapshot-listener callbacks for one profile document into a Flow of parsed DTOs.
 * Each collector registers its own listener, and that listener is removed when collection stops.
 */
package app.profile.datasource

import logging.Logger
import com.google.firebase.firestore.CollectionReference
import com.cytario.teide.publicprofile.data.model.PublicProfileDTO
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class PublicProfileDataSourceImpl(
    private val profileCollection: CollectionReference,
) : PublicProfileDataSource {
    override fun observeProfile(firebaseId: String): Flow<PublicProfileDTO> {
        return callbackFlow {
            val registration = profileCollection
                .document(firebaseId)
                .addSnapshotListener { documentSnapshot, firebaseException ->
                    launch {
                        // A listener error is only logged; the flow stays open and emits nothing
                        // for that event.
                        if (firebaseException != null) {
                            Logger.e(firebaseException)
                            return@launch
                        }
                        try {
                            val document = checkNotNull(documentSnapshot) {
                                "Missing public profile with id $firebaseId"
                            }
                            // toObject returns null when the document does not exist, so a missing
                            // profile ends in the catch below.
                            val profileDocument = checkNotNull(
                                document.toObject(PublicProfileDTO::class.java),
                            ) { "Failed to parse public profile" }
                            // trySend does not suspend; if the send fails, the result is ignored.
                            trySend(profileDocument)
                        } catch (e: Exception) {
                            Logger.e(e)
                        }
                    }
                }
            // Keeps the flow open until the collector cancels, then unregisters the listener.
            awaitClose { registration.remove() }
        }
    }
}
