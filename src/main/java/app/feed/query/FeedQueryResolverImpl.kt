/*
 * Reads paged post feeds and one user's vote documents from Firestore and writes vote changes,
 * with Firestore calls wrapped in withContext on the injected dispatcher. fetchFeed builds a query
 * through buildFeedQuery, runs it against the server with a cache fallback, then records the last
 * returned document in tailCache so a later TAIL load starts after it. fetchFeedPage runs the same
 * query from the cache only and leaves the tail unchanged. Vote updates and removals first query
 * the matching vote documents, then edit them inside one transaction. clear() empties tailCache,
 * so the next TAIL load starts again from the first page.
 */
package app.feed.query

import app.competition.ListLoadMode
import app.feed.model.FeedFilter
import app.feed.model.NamedFilter
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.Transaction
import com.cytario.tourmalet.feed.domain.model.Vote
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class FeedQueryResolverImpl(
    private val firestore: FirebaseFirestore,
    private val profilesCollection: CollectionReference,
    private val postsCollection: CollectionReference,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : FeedRepository {

    // Last loaded document and its push date per (user, feed type), used to page from the tail
    private val tailCache = HashMap<Pair<String, String>, HashMap<String, Pair<DocumentSnapshot, Date?>>>()

    private fun buildFeedQuery(
        feedQueryType: FeedFilter,
        firebaseId: String,
        fetchType: ListLoadMode,
        pageSize: Long,
    ): Query {
        // A NamedFilter reads posts by that author created before now, ordered by created. Any
        // other filter reads the profile subcollection named query + "Feed" (query "home" gives
        // "homeFeed"), ordered by pushDate.
        var feedQuery: Query =
            if (feedQueryType is NamedFilter) postsCollection
                .whereEqualTo("user.firebaseID", firebaseId)
                .whereLessThan("created", Date())
                .orderBy("created", SortOrders.DEFAULT_ORDER).limit(pageSize)
            else profilesCollection
                .document(firebaseId)
                .collection(feedQueryType.query + "Feed")
                .orderBy("pushDate", SortOrders.SECONDARY_ORDER)
                .limit(pageSize)

        // Only TAIL continues after the stored document; other modes start from the top. With no
        // stored tail, TAIL also returns the first page.
        if (fetchType == ListLoadMode.TAIL) {
            tailCache[cacheKey(firebaseId, feedQueryType)]
                ?.get("tail")?.let { tail ->
                    feedQuery = feedQuery.startAfter(tail.first)
                }
        }
        return feedQuery
    }

    private suspend fun changeVote(postID: String, vote: Vote, updateFirst: Boolean) {
        withContext(dispatcher) {
            val votesCollection = postsCollection.document(postID).collection("votes")
            // The matching votes are read before the transaction because a Transaction can only
            // read single document references. Vote documents added after this read are not
            // touched.
            val votes = votesCollection
                .whereEqualTo("type", vote.type)
                .whereEqualTo("user.firebaseID", vote.user.firebaseID)
                .get()
                .await()
            firestore.runTransaction { t ->
                applyVoteChange(votes, updateFirst, votesCollection, vote, t)
            }.await()
        }
    }

    private fun applyVoteChange(
        votes: QuerySnapshot,
        updateFirst: Boolean,
        votesCollection: CollectionReference,
        vote: Vote,
        t: Transaction,
    ) {
        // With updateFirst, the first match gets the new subtype and every later match is deleted.
        // For example, three matches give one update and two deletes; without updateFirst all
        // three are deleted. Documents are addressed by their stored "_id" field, so a missing or
        // non-string _id throws inside the transaction.
        for ((index, doc) in votes.withIndex()) {
            val id = doc.get("_id") as String
            if (index == 0 && updateFirst) t.update(votesCollection.document(id), "subtype", vote.subtype)
            else t.delete(votesCollection.document(id))
        }
    }

    private fun cacheKey(firebaseId: String, feedQueryType: FeedFilter) = Pair(firebaseId, feedQueryType.query)

    private suspend fun runQuery(feedQuery: Query): MutableList<DocumentSnapshot> = withContext(dispatcher) {
        try {
            // Any server failure falls through to the cache read, which logs and rethrows if it
            // fails too.
            val task = feedQuery.get(Source.SERVER)
            task.await().documents
        } catch (e: Exception) {
            runQueryFromCache(feedQuery)
        }
    }

    private suspend fun runQueryFromCache(feedQuery: Query): MutableList<DocumentSnapshot> {
        return withContext(dispatcher) {
            var posts: MutableList<DocumentSnapshot>
            try {
                // After 10000 ms withTimeout throws. That exception is caught below, logged and
                // rethrown like any other failure.
                val snapshot = withTimeout(10000) { feedQuery.get(Source.CACHE).await() }
                posts = snapshot.documents
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            posts
        }
    }

    private fun updateTail(
        firebaseID: String,
        forceLatest: Boolean,
        feedQueryType: FeedFilter,
        posts: MutableList<DocumentSnapshot>,
    ) {
        val key = cacheKey(firebaseID, feedQueryType)
        try {
            val tailDate: Date? = tailCache[key]?.get("tail")?.second
            // last() throws on an empty list, and the catch only logs it; fetchFeed returns early
            // on empty results, so it never passes one here.
            val tailDoc = posts.last()
            val date = tailDoc.getTimestamp("pushDate")?.toDate()

            // Without forceLatest the tail only moves to an older pushDate. For example, with
            // 10:00 stored, a 09:00 last document replaces it and an 11:00 one is ignored. A
            // missing date leaves an existing tail in place.
            if (forceLatest || (tailDate == null) || (date != null && date < tailDate)) {
                if (tailCache[key] == null) tailCache[key] = HashMap<String, Pair<DocumentSnapshot,Date?>>()
                tailCache[key]?.set("tail", Pair(tailDoc, date))
            }
        } catch (e: Exception) {
            Timber.e(e, "Error updateTail() - forceLatest: $forceLatest - feedQueryType: $feedQueryType")
        }
    }

    override suspend fun updateVote(postID: String, vote: Vote) {
        changeVote(postID, vote, true)
    }

    override suspend fun addVote(postID: String, vote: Vote) {
        withContext(dispatcher) {
            // Writes to the document named vote._id, replacing any existing vote with that id.
            postsCollection.document(postID).collection("votes").document(vote._id).set(vote)
        }
    }

    override suspend fun removeVote(postID: String, vote: Vote) {
        changeVote(postID, vote, false)
    }

    override fun clear() {
        tailCache.clear()
    }

    override suspend fun fetchFeed(
        firebaseID: String,
        pageSize: Long,
        fetchType: ListLoadMode,
        feedQueryType: FeedFilter,
        forceLatest: Boolean
    ): Map<String, Map<String, Any>> {
        val feedQuery = buildFeedQuery(feedQueryType, firebaseID, fetchType, pageSize)
        val posts = runQuery(feedQuery)
        // Gives cancellation a chance to take effect before tailCache is changed.
        yield()
        if (posts.isEmpty()) return LinkedHashMap()

        updateTail(firebaseID, forceLatest, feedQueryType, posts)

        val mapOfDocumentSnapshot = LinkedHashMap<String, Map<String, Any>>()
        // LinkedHashMap keeps the query's sort order for callers.
        posts.forEach { mapOfDocumentSnapshot[it.id] = it.data!! }
        return mapOfDocumentSnapshot
    }

    override suspend fun fetchComments(postID: String): Map<String, Any>? {
        return withContext(dispatcher) {
            // Tasks.await blocks the dispatcher thread until the read finishes.
            val document = Tasks.await(postsCollection.document(postID).get())

            if (document.exists()) document.data as Map<String, Any>
            else {
                Timber.w("PostID $postID not found in data base")
                return@withContext null
            }
        }
    }

    override fun queryCard(cardId: String) = postsCollection.document(cardId)

    override suspend fun fetchCommentsByIds(
        firebaseID: String, documentIdSet: Set<String>
    ): Map<String, List<Map<String, Any>>> {
        return withContext(dispatcher) {
            val results = HashMap<String, MutableList<Map<String, Any>>>()
            for (postId in documentIdSet) {
                val votesQuery = postsCollection.document(postId)
                    .collection("votes")
                    .whereEqualTo("user.firebaseID", firebaseID)
                // Waits 2500 ms for the server, then tries the cache. If the cache also fails, the
                // post is skipped and missing from the result, just as posts with no votes are.
                val taskVotes = try {
                        Tasks.await(votesQuery.get(), 2500L, TimeUnit.MILLISECONDS)
                    } catch (e: Exception) {
                        try { Tasks.await(votesQuery.get(Source.CACHE)) } catch (e: Exception) {continue}
                    }

                val list = ArrayList<Map<String, Any>>()
                for (document in taskVotes.documents) {
                    document.data
                        ?.let { list.add(it) }
                        ?: throw IllegalArgumentException("data not provided in correct format")
                }
                if (list.isNotEmpty()) results[postId] = list
            }
            results
        }
    }

    override suspend fun fetchFeedPage(
        firebaseID: String,
        pageSize: Long,
        fetchType: ListLoadMode,
        feedQueryType: FeedFilter,
        forceLatest: Boolean
    ): Map<String, Map<String, Any>> {
        val feedQuery = buildFeedQuery(feedQueryType, firebaseID, fetchType, pageSize)
        // Cache only, and the tail is never updated here, so repeated TAIL calls return the same
        // page until fetchFeed moves the tail.
        val posts = runQueryFromCache(feedQuery)
        yield()
        if (posts.isEmpty()) return LinkedHashMap()

        val mapOfDocumentSnapshot = LinkedHashMap<String, Map<String, Any>>()
        posts.forEach { mapOfDocumentSnapshot[it.id] = it.data!! }
        return mapOfDocumentSnapshot
    }
}
