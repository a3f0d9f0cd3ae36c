/*
 * Mirrors a user's Firestore "notifications" subcollection, limited to the last 30 days, into an
 * in-memory NotificationRepository holding a full list and an unread list. Both fetch methods feed
 * each snapshot through processSnapshot, so either listener updates both lists; fetchNotifications
 * emits the full list and fetchUnreadNotifications the unread one, newest first. markAsRead writes
 * isRead in batches and drops the ids from the unread list after each commit.
 * getCachedNotifications binds the cache to a user id and clears it when that id changes.
 */
package app.notifications.data

import kotlin.run as runBlock
import app.notifications6.NotificationRepository
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.cytario.tourmalet.notificationsdata.model.NotificationDTO
import com.google.firebase.Timestamp
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.math.min
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class NotificationsDataSourceImpl(
    private val collection: CollectionReference,
    private val memoryCache: NotificationRepository,
  ) : NotificationsDataSource {

  private val subcollectionName = "notifications"
  private val createdField = "created"
  private val isReadField = "isRead"
  private val maxAgeDays = 30L
  // Largest number of updates committed in one write batch.
  private val batchSize = 500

  // Start of the day maxAgeDays ago, taken as UTC.
  private fun cutoffTimestamp(): Timestamp = Timestamp(
    LocalDate.now().minusDays(maxAgeDays).atStartOfDay().toInstant(ZoneOffset.UTC).epochSecond,
    0,
  )

  /**
   * A null snapshot is ignored, and each change is converted and applied separately, so a document
   * that fails toObject is logged and skipped without stopping the rest.
   */
  private fun processSnapshot(snapshot: QuerySnapshot?) {
    snapshot ?: return
    for (dc in snapshot.documentChanges) {
      try {
        val notification = dc.document.toObject(NotificationDTO::class.java)
        when (dc.type) {
          DocumentChange.Type.ADDED -> onNotificationAdded(notification)
          DocumentChange.Type.MODIFIED -> onNotificationModified(notification)
          DocumentChange.Type.REMOVED -> memoryCache.removeNotification(notification)
          else -> {}
        }
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  /**
   * Only the unread list changes; for example unread [a, b, c] with ids [b] becomes [a, c], while
   * the full list keeps its entries until the listener reports the change.
   */
  private fun pruneStaleUnread(ids: List<String>) {
    val unread = memoryCache.getNotifications().toMutableList()
    unread.removeAll { ids.any { id -> id == it._id } }
    memoryCache.setNotifications(unread)
  }

  override suspend fun markAsRead(firebaseId: String, ids: List<String>) {
    // 1200 ids give batches of 500, 500 and 200, each committed on its own; commits are not
    // awaited, so this returns before the writes finish, and empty ids write nothing.
    ids.chunked(batchSize).forEach { batchIds ->
      collection.firestore.batch()
        .apply {
          for (id in batchIds) {
            update(
              collection
                .document(firebaseId)
                .collection(subcollectionName)
                .document(id),
              isReadField,
              true,
            )
          }
        }
        .commit()
        .addOnSuccessListener { pruneStaleUnread(batchIds) }
    }
  }

  override fun clearCache() {
    memoryCache.clearAll()
  }

  override fun getCachedNotifications(firebaseId: String): List<NotificationDTO> {
    val currentId = memoryCache.getCurrentId()
    // With "u1" stored, a call with "u2" clears both lists first; an empty stored id clears
    // nothing.
    if (firebaseId != currentId && currentId.isNotEmpty()) {
      memoryCache.clearAll()
    }
    memoryCache.setCurrentId(firebaseId)
    return memoryCache.getPinnedNotifications()
  }

  override fun fetchUnreadNotifications(firebaseId: String, limitSize: Int): Flow<List<NotificationDTO>> =
    callbackFlow {
      // The cutoff is computed once when collection starts, so a long-lived listener keeps that
      // starting cutoff.
      val baseQuery = collection.document(firebaseId)
        .collection(subcollectionName)
        .orderBy(createdField, Query.Direction.DESCENDING)
        .whereGreaterThanOrEqualTo(createdField, cutoffTimestamp())
      // A limitSize of zero or below leaves the query unlimited.
      val finalQuery =
        if (limitSize > 0) baseQuery.limit(limitSize.toLong())
        else baseQuery

      val registration = finalQuery.addSnapshotListener { value, error ->
        runBlock {
          if (error != null) {
            Timber.d("Listen failed. $error")
            // Cancelling the flow's scope ends collection with the error, and awaitClose then
            // removes the listener.
            cancel("Error fetchUnreadNotifications", error)
            return@runBlock
          }
          processSnapshot(value)
          // The unread list comes from the cache, which can hold more entries than this query
          // returned, so it is sorted and capped again; 7 unread with limit 5 emit the 5 newest.
          val unread = memoryCache.getNotifications().sortedWith(CreatedDescendingComparator())
          trySend((if (limitSize > 0) unread.subList(0, min(unread.size, limitSize)) else unread).toList())
        }
      }
      awaitClose { registration.remove() }
    }

  override fun fetchNotifications(firebaseId: String, limitSize: Int): Flow<List<NotificationDTO>> =
    callbackFlow {
      val query = collection.document(firebaseId)
        .collection(subcollectionName)
        .orderBy(createdField, Query.Direction.DESCENDING)
        .whereGreaterThanOrEqualTo(createdField, cutoffTimestamp())
      val finalQuery =
        if (limitSize > 0) query.limit(limitSize.toLong())
        else query

      val registration = finalQuery.addSnapshotListener { value, error ->
        runBlock {
          if (error != null) {
            Timber.d("Listen failed. $error")
            cancel("Error fetchNotifications", error)
            return@runBlock
          }
          processSnapshot(value)
          // Sorting a copy leaves the repository's own order untouched.
          val pinned = memoryCache.getPinnedNotifications().toMutableList()
          if (pinned.size > 1) {
            pinned.sortWith(CreatedDescendingComparator())
          }
          trySend(pinned)
        }
      }
      awaitClose { registration.remove() }
    }

  // Newest first.
  private class CreatedDescendingComparator : Comparator<NotificationDTO> {
    /**
     * Passing the arguments swapped gives descending order.
     */
    override fun compare(o1: NotificationDTO, o2: NotificationDTO): Int =
      compareValues(o2.created, o1.created)
  }

  /**
   * Checking by _id keeps a repeated ADDED event from creating duplicates in either list.
   */
  fun onNotificationAdded(notification: NotificationDTO) {
    if (memoryCache.getPinnedNotifications().indexOfFirst { it._id == notification._id } == -1) {
      memoryCache.addPinnedNotification(notification)
    }

    if (!notification.isRead) {
      val indexInUnread = memoryCache.getNotifications().indexOfFirst { it._id == notification._id }
      if (indexInUnread == -1) {
        memoryCache.addNotification(notification)
      }
    }
  }

  /**
   * The full-list entry is replaced in place, keeping its position; a notification not already in
   * that list is not added.
   */
  fun onNotificationModified(notification: NotificationDTO) {
    memoryCache.getPinnedNotifications()
      .find { it._id == notification._id }
      ?.let { oldNotification ->
        memoryCache.getPinnedNotifications()
          .indexOf(oldNotification)
          .takeIf { it != -1 }
          ?.let { memoryCache.replacePinnedNotification(it, notification) }
      }

    // A read notification leaves the unread list; an unread one is appended only if absent, so an
    // existing unread entry keeps its older object.
    val indexInUnread = memoryCache.getNotifications().indexOfFirst { it._id == notification._id }
    if (notification.isRead) {
      indexInUnread
        .takeIf { it != -1 }
        ?.let { memoryCache.removeNotificationAt(it) }
    } else if (indexInUnread == -1) {
      memoryCache.addNotification(notification)
    }
  }
}
