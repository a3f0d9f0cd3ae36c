/*
 * Reads and writes a user's bookmarks in Firestore, kept in a bookmarks subcollection under that
 * user's document in the given collection. fetchBookmarks wraps a snapshot listener in a Flow that
 * emits the whole current bookmarked list on every change. removeBookmark and addBookmark each
 * await one write and return the outcome as a Result instead of throwing.
 */
package app.bookmarks.datasource

import app.common.safeCallback
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import com.cytario.tourmalet.feed.bookmarks.data.model.BookmarkDTO
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import logging.Logger

/**
 * Implementation of the [BookmarksDataSource] interface that interacts with Firebase Firestore.
 *
 * This class provides methods to fetch, remove, and add bookmarks for a given user ID.
 */
class BookmarksDataSourceImpl(
    private val collectionReference: CollectionReference,
) : BookmarksDataSource {
    /**
     * Subcollection and field names shared by the query and the write paths.
     */
    companion object {
        private const val BOOKMARKS_COLLECTION = "bookmarks"
        private const val IS_BOOKMARKED_FIELD = "isBookmarked"
        private const val BOOKMARKED_AT_FIELD = "bookmarkedAt"
    }

    override fun fetchBookmarks(
        userId: String,
    ): Flow<List<BookmarkDTO>> =
        callbackFlow {
            // Firestore filters to isBookmarked == true and orders by bookmarkedAt descending, so
            // unbookmarked documents never reach the flow.
            val registration =
                collectionReference
                    .document(userId)
                    .collection(BOOKMARKS_COLLECTION)
                    .whereEqualTo(IS_BOOKMARKED_FIELD, true)
                    .orderBy(BOOKMARKED_AT_FIELD, Query.Direction.DESCENDING)
                    .addSnapshotListener { snapshot, e ->
                        safeCallback {
                            if (e != null) {
                                // Closes the flow with the listener error as cause before
                                // rethrowing inside safeCallback.
                                cancel("Error fetchBookmarks", e)
                                throw e
                            }
                            val bookmarks =
                                snapshot
                                    ?.documents
                                    ?.mapNotNull {
                                        // A document that fails to map is logged and dropped, so
                                        // one malformed entry does not empty the list.
                                        try {
                                            it.toObject(BookmarkDTO::class.java)
                                        } catch (e: Exception) {
                                            Logger.d("Error Bookmark read ${e.message}")
                                            null
                                        }
                                    }.orEmpty()
                                    .sortedWith(BookmarkedAtComparator())
                            // trySend does not suspend inside the callback; its result is ignored.
                            trySend(bookmarks)
                        }
                    }
            // Stop listening to Firestore once the flow collector goes away
            awaitClose { registration.remove() }
        }

    override suspend fun removeBookmark(
        userId: String,
        bookmarkId: String,
    ): Result<Unit> =
        try {
            // Deletes the document whose id is bookmarkId; any exception from the awaited task
            // becomes a failed Result.
            collectionReference
                .document(userId)
                .collection(BOOKMARKS_COLLECTION)
                .document(bookmarkId)
                .delete()
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }

    override suspend fun addBookmark(
        userId: String,
        bookmark: BookmarkDTO,
    ): Result<Unit> =
        try {
            collectionReference
                .document(userId)
                .collection(BOOKMARKS_COLLECTION)
                .document(bookmark._id)
                .set(bookmark)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
}
