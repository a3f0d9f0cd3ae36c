/*
 * Loads feed pages and single cards and forwards vote changes, turning the raw nested maps from
 * the query resolvers into cards through the item mapper. Every public method starts a named
 * performance trace before its work and stops it in a finally block, so the trace closes whether
 * the call returns or throws. refreshPage reads activity posts or the general feed through
 * queryFeed and retries until isPageIncomplete accepts the page. fetchPage reads one page once and
 * returns null on failure. getCard joins one item with the user's grouped votes.
 */
package feed.datasource

import app.card.Card as Card2
import com.cytario.tourmalet.feed.domain.model.Vote
import errors.FeedQueryException
import feed.errors.HumanReadableException
import app.feed.model.ActivityFilter
import app.feed.model.FeedFilter
import app.feed.model.LatestFilter
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import logging.Logger
import performance.PerformanceMonitor
import app.competition.ListLoadMode
import app.feed.content.FeedItemMapper
import app.feed.content.VoteGroupMapper
import app.feed.query.FeedRepository as FeedQueryRepository
import app.feed.query.PostsFetcher

class FeedFirestoreDatasourceImpl(
    private val feedParser: FeedItemMapper,
    private val feedQueryResolver: FeedQueryRepository,
    private val userActivityQueryResolver: PostsFetcher,
    private val monitor: PerformanceMonitor,
) : FeedRepository {
    private val minResultCount = 1
    /**
     * The loop runs over 0..maxAttempts inclusive, so refreshPage makes up to 11 attempts.
     */
    private val maxAttempts = 10
    private val voteParser = VoteGroupMapper()

    /**
     * A null page is always incomplete. Only LATEST needs at least minResultCount cards. For
     * example, an empty LATEST page gives 0 < 1, which is incomplete, while an empty page for any
     * other filter gives 0 < 0, which is complete.
     */
    private fun isPageIncomplete(parsedResult: LinkedHashMap<String, Card2>?, feedQueryType: FeedFilter): Boolean {
        val isIncomplete: Boolean = if (parsedResult == null) {
            true
        } else {
            val requiredResults = if (feedQueryType == LatestFilter.LATEST) minResultCount else 0

            parsedResult.size < requiredResults
        }
        return isIncomplete
    }

    @Throws(FeedQueryException::class)
    private suspend fun queryFeed(
        pageLimit: Long,
        fetchType: ListLoadMode,
        feedQueryType: FeedFilter,
        firebaseID: String,
        forceLatest: Boolean,
    ): Map<String, Map<String, Any>> =
        if (feedQueryType == ActivityFilter.ACTIVITY) {
            userActivityQueryResolver.fetchPosts(firebaseID, pageLimit, fetchType)
        } else {
            feedQueryResolver.fetchFeed(firebaseID, pageLimit, fetchType, feedQueryType, forceLatest)
        }

    override suspend fun likePost(postID: String, vote: Vote) {
        Logger.tree.debug("DS_updateVote executed")
        monitor.start("DS_updateVote")
        // Errors from the resolver are not caught, so they reach the caller after the finally
        // block stops the trace.
        try {
            feedQueryResolver.updateVote(postID, vote)
        }finally {
            monitor.stop("DS_updateVote")
        }
    }

    override suspend fun dislikePost(postID: String, vote: Vote) {
        Logger.tree.debug("DS_insertVote executed")
        monitor.start("DS_insertVote")
        try {
            feedQueryResolver.addVote(postID, vote)
        }finally {
            monitor.stop("DS_insertVote")
        }
    }

    override suspend fun clearVote(postID: String, vote: Vote) {
        Logger.tree.debug("DS_removeVote executed")
        monitor.start("DS_removeVote")
        try {
            feedQueryResolver.removeVote(postID, vote)
        }finally {
            monitor.stop("DS_removeVote")
        }
    }

    override fun clear() {
        Logger.tree.debug("DS_clear executed")
        monitor.start("DS_clear")
        try {
            feedQueryResolver.clear()
        }finally {
            monitor.stop("DS_clear")
        }
    }

    override suspend fun getCard(cardId: String, firebaseId: String): Card2? {
        Logger.tree.debug("DS_fetchItem executed")
        monitor.start("DS_fetchItem")
        try {
            // A missing item returns null before any votes are fetched.
            val item = feedQueryResolver.fetchComments(cardId) ?: return null
            // Votes are fetched for this one card id only and grouped before mapping.
            val votes = feedQueryResolver.fetchCommentsByIds(firebaseId, setOf(cardId))
            // parse votes
            val votesMap = voteParser.groupMyVotes(votes)
            // The single item is wrapped in a one-entry map so the shared mapper can be reused.
            // The lookup gives null if the mapper leaves that id out.
            return feedParser.mapFeedItems(linkedMapOf(cardId to item), votesMap)[cardId]
        }finally {
            monitor.stop("DS_fetchItem")
        }
    }

    override suspend fun fetchPage(
        pageLimit: Long,
        fetchType: ListLoadMode,
        feedQueryType: FeedFilter,
        firebaseID: String,
        forceLatest: Boolean,
    ): Map<String, Card2>? {
        Logger.tree.debug("DS_getCachedFeed executed")
        monitor.start("DS_getCachedFeed")
        try {
            // This uses fetchFeedPage for every filter, including ACTIVITY, unlike queryFeed.
            val rawFeedItems =
                feedQueryResolver.fetchFeedPage(firebaseID, pageLimit, fetchType, feedQueryType, forceLatest)
            return feedParser.mapFeedItems(rawFeedItems)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Any other failure is only logged, and the method falls through to return null.
            Logger.tree.error(error)
        }finally {
            monitor.stop("DS_getCachedFeed")
        }
        return null
    }

    @Throws(ExecutionException::class, InterruptedException::class)
    override suspend fun refreshPage(
        pageLimit: Long,
        fetchType: ListLoadMode,
        feedQueryType: FeedFilter,
        firebaseID: String,
        forceLatest: Boolean,
    ): Map<String, Card2> {
        Logger.tree.debug("feed_fetch_trace_logged_in executed")
        monitor.start("feed_fetch_trace_logged_in")
        try {
            var validatedFeedItems: LinkedHashMap<String, Card2>? = null
            // Each attempt overwrites validatedFeedItems, and a complete page breaks out at once.
            // If every attempt maps but stays incomplete, the last mapped page, for example an
            // empty LATEST page, is returned instead of an error.
            feedQuery@ for (retryCount in 0..maxAttempts) {
                try {
                    //For feed cards
                    val rawFeedItems =
                        queryFeed(pageLimit, fetchType, feedQueryType, firebaseID, forceLatest)
                    validatedFeedItems =
                        feedParser.mapFeedItems(rawFeedItems)
                    if (!isPageIncomplete(validatedFeedItems, feedQueryType)) {
                        break@feedQuery
                    }
                } catch (error: CancellationException) {
                    // Here cancellation is logged and ends the loop rather than being rethrown.
                    // The method then returns whatever page was already mapped, or throws at the
                    // final line.
                    Logger.tree.warn(error)
                    break@feedQuery
                } catch (error: Exception) {
                    Logger.tree.error(error)
                    // validatedFeedItems here is null or an incomplete earlier page, so the check
                    // asks for another attempt.
                    if (isPageIncomplete(validatedFeedItems, feedQueryType)) {
                        // try again with the next attempt
                    } else {
                        break@feedQuery
                    }
                }
            }
            // The result is null only when no attempt mapped a page, and then
            // HumanReadableException is thrown after the finally block stops the trace.
            return validatedFeedItems ?: throw HumanReadableException("DataSource query error")
        }finally {
            monitor.stop("feed_fetch_trace_logged_in")
        }
    }
}
