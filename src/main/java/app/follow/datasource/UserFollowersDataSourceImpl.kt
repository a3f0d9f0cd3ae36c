/*
 * Stores and watches follow relationships in Firestore. addFollower and unfollowUser change the
 * signed-in user's own "following" subcollection under profilesCollection. They act only when the
 * auth provider reports a signed-in user, and a PerfTracer trace times each one. observeFollowing
 * and observeFollowers turn a Firestore snapshot listener on a user's "following" or "followers"
 * subcollection into a cold Flow of lists. Every snapshot passes through parseFollowers.
 */
package app.follow.datasource

import app.auth.datasource.AuthStateProvider
import app.common.safeCallback
import app.extensions.logTaggedMessage
import app.auth.state.AuthState
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.QuerySnapshot
import com.cytario.tourmalet.feed.follow.data.model.UserFollowerDTO
import errors.handleException as awaitAfterError
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import logging.Logger
import perf.PerfTracer

class UserFollowersDataSourceImpl(
  private val profilesCollection: CollectionReference,
  private val publicProfilesCollection: CollectionReference,
  private val authDataSource: AuthStateProvider
) : UserFollowerDatasource {

  /**
   * Converts each snapshot document to a UserFollowerDTO, logging and dropping any that fail to
   * convert, so one bad document does not fail the whole list. For example, three documents with
   * one malformed yields two DTOs, and a null snapshot yields an empty list.
   */
  private fun parseFollowers(querySnapshot: QuerySnapshot?) =
    querySnapshot?.documents?.mapNotNull { doc ->
      try {
        doc.toObject(UserFollowerDTO::class.java)
      } catch (e: Exception) {
        Logger.d("Error Followers read ${e.message}")
        null
      }
    } ?: emptyList()

  override suspend fun addFollower(userFollowerDTO: UserFollowerDTO) {
    // The trace is stopped in finally, so it ends even when currentUser or the write throws.
    val trace = PerfTracer.startTrace("DS_followUser")
    try {
      authDataSource.currentUser().run {
        // Any auth state other than signed in or signed out does nothing.
        when (this) {
          is AuthState.SignedInUser ->
            try {
              // The document id is the target's _id, so following the same user twice overwrites
              // one document instead of adding a second.
              profilesCollection
                .document(user.uid)
                .collection("following")
                .document(userFollowerDTO._id)
                .set(userFollowerDTO)
                .await()
            } catch (e: Exception) {
              awaitAfterError(e) { Logger.e(e) }
            }
          is AuthState.SignedOut -> Logger.logTaggedMessage("AuthFeature", "No firebase user")
          else -> Unit
        }
      }
    } finally {
      trace.stop()
    }
  }

  override fun observeFollowing(firebaseId: String, fromProfiles: Boolean): Flow<List<UserFollowerDTO>> {
    val trace = PerfTracer.startTrace("DS_observeFollowing")
    val followingFlow =
      callbackFlow<List<UserFollowerDTO>> {
        // The block runs once per collector, so each collector gets its own listener on the
        // collection chosen by fromProfiles.
        val collection = if (fromProfiles) profilesCollection else publicProfilesCollection
        val registration =
          collection
            .document(firebaseId)
            .collection("following")
            .addSnapshotListener { querySnapshot, firebaseFirestoreException ->
              safeCallback {
                // A listener error cancels the flow with the Firestore exception as the cause, so
                // collectors see the failure and get no further lists.
                if (firebaseFirestoreException != null) {
                  this@callbackFlow.cancel(
                    "Error observeFollowing",
                    firebaseFirestoreException)
                  throw firebaseFirestoreException
                } else {
                  val followers = parseFollowers(querySnapshot)
                  // trySend does not suspend inside the listener callback, so a snapshot is lost
                  // if the channel cannot take it.
                  this@callbackFlow.trySend(followers)
                }
              }
            }
        // Keeps the producer open until collection stops, then removes the listener so Firestore
        // stops sending snapshots.
        awaitClose { registration.remove() }
      }
    trace.stop()
    return followingFlow
  }

  override fun observeFollowers(firebaseId: String, fromProfiles: Boolean): Flow<List<UserFollowerDTO>> {
    val trace = PerfTracer.startTrace("DS_observeFollowers")
    val followersFlow =
      callbackFlow<List<UserFollowerDTO>> {
        val collection = if (fromProfiles) profilesCollection else publicProfilesCollection
        val registration =
          collection
            .document(firebaseId)
            .collection("followers")
            .addSnapshotListener { querySnapshot, firebaseFirestoreException ->
              safeCallback {
                // There is no else branch here, so the throw is what keeps the parsing below from
                // running on error.
                if (firebaseFirestoreException != null) {
                  this@callbackFlow.cancel(
                    "Error observeFollowers", firebaseFirestoreException)
                  throw firebaseFirestoreException
                }
                val followers = parseFollowers(querySnapshot)
                this@callbackFlow.trySend(followers)
              }
            }
        awaitClose { registration.remove() }
      }
    trace.stop()
    return followersFlow
  }

  override suspend fun unfollowUser(userToUnfollowId: String) {
    val trace = PerfTracer.startTrace("DS_unFollowUser")
    try {
      authDataSource.currentUser().run {
        when (this) {
          is AuthState.SignedInUser ->
            try {
              // Deletes by the target's id, and Firestore treats deleting a missing document as
              // success, so unfollowing someone not followed does not throw.
              profilesCollection
                .document(user.uid)
                .collection("following")
                .document(userToUnfollowId)
                .delete()
                .await()
            } catch (e: Exception) {
              awaitAfterError(e) { Logger.e(e) }
            }
          is AuthState.SignedOut -> Logger.logTaggedMessage("AuthFeature", "No firebase user")
          else -> Unit
        }
      }
    } finally {
      trace.stop()
    }
  }

  companion object
}
