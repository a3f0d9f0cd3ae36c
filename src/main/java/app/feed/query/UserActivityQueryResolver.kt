/*
 * Builds a page of posts for one user from that user's activity. It queries the comments, replies
 * and votes collection groups for records created before a shared cursor timestamp and merges them
 * newest first. Each record is mapped to the id of the post it belongs to, and those posts are
 * then loaded. The TimestampHolder carries the paging state: pull-to-refresh resets it to now, and
 * each page moves it to its oldest returned activity so the next call continues below that. Any
 * failure is logged and rethrown as FeedActivityFetchException.
 */
package app.feed.query

import app.competition.ListLoadMode
import logging.Logger
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import feed.errors.FeedActivityFetchException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class UserActivityQueryResolver(
    private val firestore: FirebaseFirestore,
    private val lastReturnedActivity: TimestampHolder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PostsFetcher {
    @Throws(FeedActivityFetchException::class)
    override suspend fun fetchPosts(
        firebaseId: String,
        pageSize: Long,
        fetchType: ListLoadMode,
    ): Map<String, Map<String, Any>> {
        return try {
            if (fetchType == ListLoadMode.PULL_TO_REFRESH) {
                lastReturnedActivity.refreshTimestamp()
            }
            val result = fetchUserActivityRecords(firebaseId, pageSize)
            val postsBatch = buildPostBatch(result, pageSize)
            val postsIds = postsBatch.map { it.postId }
            val postsTimestamps = postsBatch.map { it.activityTimestamp }
            val fetchedPosts = fetchPostsByIds(postsIds)
            val posts = groupPostsById(postsIds, fetchedPosts)
            // Runs only after the posts have loaded, so a failure in an earlier step leaves the
            // cursor where it was.
            notifyLastReturned(postsTimestamps)
            posts
        } catch (e: Exception) {
            Logger.error(e)
            throw FeedActivityFetchException(e)
        }
    }

    private fun buildPostBatch(
        records: List<DocumentSnapshot>,
        pageSize: Long,
    ): List<PostTimestamp> {
        val posts =
            records.mapNotNull {
                try {
                    // Takes the second path segment: for posts/abc/comments/xyz that is abc. A
                    // shorter path throws, and the record is logged and skipped.
                    val postId = it.reference.path.split(SEPARATOR)[SEGMENT_INDEX]
                    PostTimestamp(postId, getCreatedTimestamp(it))
                } catch (e: Exception) {
                    Logger.error(FeedActivityFetchException(e))
                    null
                }
            }
        // Records arrive newest first, so distinctBy keeps each post's newest activity. For
        // example, ids a, a, b, c with pageSize 2 give a, b.
        return posts.distinctBy { it.postId }.take(pageSize.toInt())
    }

    private fun notifyLastReturned(timestamps: List<Timestamp>) {
        // With an empty batch last() throws; fetchPosts wraps that as FeedActivityFetchException
        // and the cursor keeps its old value.
        lastReturnedActivity.setTimestamp(timestamps.last())
    }

    private class PostTimestamp(
        val postId: String,
        val activityTimestamp: Timestamp,
    )

    private suspend fun fetchUserActivityRecords(
        firebaseId: String,
        pageSize: Long,
    ): List<DocumentSnapshot> {
        val records = mutableListOf<DocumentSnapshot>()

        /**
         * Each collection group can return up to pageSize records, so up to three times pageSize
         * are merged before buildPostBatch trims the result.
         */
        SUBCOLLECTIONS.forEach { collectionName ->
            records.addAll(
                fetchSubcollection(
                    collectionName,
                    firebaseId,
                    pageSize,
                ),
            )
        }

        /**
         * A missing or non-Timestamp created value would throw inside the comparator, so such
         * records are logged and dropped before sorting.
         */
        val recordsWithValidCreatedValue =
            records.filter {
                try {
                    getCreatedTimestamp(it)
                    true
                } catch (e: Exception) {
                    Logger.error(FeedActivityFetchException(e))
                    false
                }
            }

        return recordsWithValidCreatedValue.sortedWith(ActivityComparator())
    }

    private fun getCreatedTimestamp(documentSnapshot: DocumentSnapshot): Timestamp =
        documentSnapshot.data?.get("created") as Timestamp

    private suspend fun fetchSubcollection(
        collectionName: String,
        firebaseId: String,
        pageSize: Long,
    ): List<DocumentSnapshot> {
        // Limits the query to this user's records created strictly before the cursor, newest
        // first. Records at exactly the cursor time are therefore excluded from the next page.
        val query =
            firestore
                .collectionGroup(collectionName)
                .whereEqualTo("user.firebaseID", firebaseId)
                .orderBy("created", SortOrders.TIMESTAMP_ORDER)
                .whereLessThan("created", lastReturnedActivity.getTimestamp())
                .limit(pageSize)
        return runQuery(query)
    }

    /**
     * Runs the Firestore task on the injected dispatcher (IO by default) and suspends until its
     * result arrives.
     */
    private suspend fun runQuery(query: Query): List<DocumentSnapshot> =
        withContext(dispatcher) {
            query.get().await().documents
        }

    private suspend fun fetchPostsByIds(postsIds: List<String>): List<DocumentSnapshot> =
        runQuery(firestore.collection("posts").whereIn("_id", postsIds))

    private fun groupPostsById(
        postsIds: List<String>,
        posts: List<DocumentSnapshot>,
    ): Map<String, Map<String, Any>> {
        // Drops ids that were not fetched or whose data is null. For example, ids a, b, c with
        // fetched a (null data) and b give only b.
        val postsIdsWithNullData = posts.filter { it.data?.values == null }.map { it.id }
        val sortedIdWithoutNullData = postsIds.toMutableList()
        sortedIdWithoutNullData.removeAll(postsIdsWithNullData)
        sortedIdWithoutNullData.retainAll(posts.map { it.id })
        // associateWith keeps the order of postsIds, so the map follows activity recency rather
        // than the order Firestore returned the posts.
        return sortedIdWithoutNullData.associateWith { id ->
            posts.find { it.id == id }?.data as Map<String, Any>
        }
    }

    companion object {
        private const val SEPARATOR = "/"
        private const val SEGMENT_INDEX = 1
        private val SUBCOLLECTIONS = listOf("comments", "replies", "votes")
    }

    /**
     * Compares o2 against o1 so that later created times sort first, matching the DESCENDING query
     * order.
     */
    private inner class ActivityComparator : Comparator<DocumentSnapshot> {
        override fun compare(
            o1: DocumentSnapshot,
            o2: DocumentSnapshot,
        ): Int =
            compareValues(
                getCreatedTimestamp(o2),
                getCreatedTimestamp(o1),
            )
    }
}
