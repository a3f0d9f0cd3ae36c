/*
 * Implements the hashtag-follow contract over two Firestore collections, where each user document
 * holds a "hashtags" subcollection. All writes and both live observers target profilesCollection.
 * Only getHashtagsUserIsFollowing can read publicProfileCollection, chosen through
 * selectCollection. Suspend methods await Firestore tasks and return failures as Result instead of
 * throwing. The observe methods turn snapshot listeners into callbackFlow streams and remove the
 * listener when collection stops.
 */
package app.follow.datasource

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.toObject
import com.cytario.tourmalet.feed.follow.data.model.BraveRioDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class BraveRioDatasourceImpl(
    private val profilesCollection: CollectionReference,
    private val publicProfileCollection: CollectionReference,
    private val dispatcher: CoroutineDispatcher
) : BraveRioDatasource {
    /**
     * Defaults the dispatcher to Dispatchers.IO; the primary constructor lets callers supply a
     * different one.
     */
    constructor(
        profilesCollection: CollectionReference,
        publicProfileCollection: CollectionReference
    ) : this(profilesCollection, publicProfileCollection, Dispatchers.IO)

    /**
     * true picks the private profiles collection, false the public profile collection.
     */
    private fun selectCollection(currentUser : Boolean) : CollectionReference =
        if (currentUser) profilesCollection else publicProfileCollection

    companion object {
        private const val HASHTAGS = "hashtags"
    }

    override suspend fun getHashtagsUserIsFollowing(
        userId: String,
        isCurrentUser: Boolean
    ): Result<List<BraveRioDTO>> =
        withContext(dispatcher) {
            try {
                // Documents that cannot be mapped to BraveRioDTO are dropped rather than
                // failing the whole read.
                Result.success(
                    selectCollection(isCurrentUser)
                        .document(userId)
                        .collection(HASHTAGS)
                        .get()
                        .await()
                        .documents
                        .mapNotNull { it.toObject<BraveRioDTO>() }
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    override suspend fun unFollowHashtag(
        userId: String,
        hashtagName: String
    ): Result<Unit> = try {
        // Removes the subcollection document whose id is hashtagName; Firestore does not treat
        // deleting a missing document as an error, so this still succeeds.
        profilesCollection.document(userId)
            .collection(HASHTAGS)
            .document(hashtagName)
            .delete()
            .await()

        Result.success(Unit)
    } catch (e: Exception) {
        Timber.e(e)
        Result.failure(e)
    }

    override fun observeCurrentUsersFollowing(userId: String): Flow<List<BraveRioDTO>> =
        callbackFlow {
            // Declared outside the try so awaitClose can remove it; it stays null if registering
            // the listener throws.
            var listener: ListenerRegistration? = null
            try {
                listener = profilesCollection.document(userId)
                    .collection("hashtags")
                    .addSnapshotListener { snapshot, error ->
                        if (error == null) {
                            val hashtagFollows =
                                snapshot?.documents?.mapNotNull { it.toObject<BraveRioDTO>() }
                                    ?: emptyList()
                            trySend(hashtagFollows)
                        } else {
                            // Listener errors become an empty list, so collectors cannot tell a
                            // failure from having no follows.
                            trySend(emptyList())
                        }
                    }
            } catch (e: Exception) {
                trySend(emptyList())
            }

            // callbackFlow requires this; it keeps the flow open until cancellation, then detaches
            // the listener.
            awaitClose { listener?.remove() }
        }


    override fun observeBraveRioStatus(
        userId: String,
        hashtagName: String
    ): Flow<Result<Boolean>> = callbackFlow {
        val listener = profilesCollection.document(userId)
            .collection("hashtags")
            .addSnapshotListener { snapshot, error ->
                if (error == null) {
                    // Listens to the whole subcollection and scans document ids, so a change to
                    // any followed hashtag re-emits; for example, ids [a, b] with hashtagName b
                    // emit success(true).
                    val isFollowing =
                        snapshot?.documents?.any { it.id == hashtagName } ?: false
                    trySend(Result.success(isFollowing))
                } else {
                    // Errors reach the collector as Result.failure while the flow stays open.
                    trySend(Result.failure(error))
                }
            }
        awaitClose { listener.remove() }
    }

    override suspend fun followHashtag(
        userId: String,
        hashtagName: String,
        hashtagDisplayName: String
    ): Result<Unit> =
        try {
            val braveRio =
                BraveRioDTO(hashtagName, hashtagDisplayName)

            // set overwrites any existing document with this id, so following twice leaves a
            // single document.
            profilesCollection.document(userId)
                .collection("hashtags")
                .document(braveRio._id)
                .set(braveRio)
                .await()

            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }

}
