/*
 * Feed repository that keeps a local FeedCache in step with several remote sources. Pages of cards
 * are fetched per filter and user, written into the cache, and exposed as LiveData built from the
 * cache's observed feed, so later cache writes (answers, comment counts, follows, single-card
 * updates) reach observers. Paging goes through the inner FetchNextResource. Its
 * NetworkBoundResource hooks decide whether to fetch, load a page keyed by the last cached card
 * id, and map the cache feed into a DataState. A companion-level current firebaseId is set by
 * removePost and by every loadFeed call, so a page fetched for one user is discarded once another
 * user's load has started. Most public calls are wrapped in performanceMonitor.execute with a
 * fixed label.
 */
package app.feed.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.analytics4.CustomEvent
import app.analytics4.log
import app.answer.Answer.PositionsAnswer.CompetitionAnswer as PositionsCompetitionAnswer
import app.card.Card
import app.card2.CardState
import app.common.DataState
import app.competition.ListLoadMode
import app.config.flags.RemoteFlags
import app.error2.MessageValidationException
import app.feed.PersonalFeedConfig
import app.feed.cache.FeedCache
import app.feed.cache.NetworkBoundResource
import app.feed.cache.UpdateCacheFilterParams
import app.feed.model.FeedFilter
import app.feed.model.SearchFilter
import app.feed.model.SingleCardFilter
import app.feed.model.UploadsFilter
import app.feed.query2.PersonalisedFeedQuery
import app.locale3.LocaleSource
import logging.Logger
import performance.PerformanceMonitor
import performance.execute
import config.remote.RemoteConfigReader
import feed.datasource.CardRepository
import feed.datasource.FeedRepository
import feed.datasource.PostRemover
import follow.UserFollower
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Built with Dispatchers.Default through the secondary constructor unless a dispatcher is
 * injected; the dispatcher is used only for the personalised-feed request.
 */
class FeedRepositoryImpl(
    private val cache: FeedCache,
    private val dataSource: FeedRepository,
    private val canonicalDataSource: CardRepository,
    private val magicRepository: MagicRepository,
    private val remoteConfigReader: RemoteConfigReader,
    private val languagePreferences: LocaleSource,
    private val performanceMonitor: PerformanceMonitor,
    private val magicRequestResolver: PersonalFeedConfig,
    private val feedExperiment: RemoteFlags,
    private val feedSocialDS: PostRemover,
    private val dispatcher: CoroutineDispatcher
) : FeedCardRepository {

    /**
     * Takes feedSocialDataSource before feedExperiment, the reverse of the primary constructor's
     * order, and passes them on in the primary order; callers using positional arguments must
     * follow this constructor's order.
     */
    constructor(
        cache: FeedCache,
        dataSource: FeedRepository,
        canonicalDataSource: CardRepository,
        magicRepository: MagicRepository,
        remoteConfigReader: RemoteConfigReader,
        languagePreferences: LocaleSource,
        performanceMonitor: PerformanceMonitor,
        magicRequestResolver: PersonalFeedConfig,
        feedSocialDataSource: PostRemover,
        feedExperiment: RemoteFlags
    ) : this(
        cache,
        dataSource,
        canonicalDataSource,
        magicRepository,
        remoteConfigReader,
        languagePreferences,
        performanceMonitor,
        magicRequestResolver,
        feedExperiment,
        feedSocialDataSource,
        Dispatchers.Default
    )

    companion object {
        // Shared by every instance, not per repository. loadFromDb discards a fetched page unless
        // its firebaseId equals the value last set by removePost (the current firebaseId).
        private var currentFirebaseId: String = ""
    }

    /**
     * Read from remote config on first use and then fixed for the life of this instance; the same
     * value is the page limit for refreshPage, fetchPage and the personalised request, and is
     * logged as a string.
     */
    private val paginationSize by lazy {
        remoteConfigReader.getLong("androidFeedPaginationSize")
    }

    /**
     * Only clears the cached feed for the given filter; observeCardDetails calls it to empty the
     * single-card feed before writing one card into it.
     */
    override fun registerListener(feedQueryType: FeedFilter) = performanceMonitor.execute("RE_updateCurrentFilter", { cache.clearFeed(feedQueryType) })

    /**
     * Deletes a post remotely and, on success, calls cache.refreshPost for it; the social-delete
     * remote flag picks the backend. Failures from either path are logged by the trailing
     * onFailure and returned as a Result.
     */
    override suspend fun fetchPost(postId: String) = performanceMonitor.execute("RE_removePost", {
        if (feedExperiment.isSocialApiDeletePostEnabled()) {
            // Social path: a failure is rewrapped as MessageValidationException carrying the
            // original message, or an empty string when it has none.
            feedSocialDS.removePost(postId).fold(
                onSuccess = {
                    cache.refreshPost(postId)
                    Result.success(Unit)
                },
                onFailure = {
                    Result.failure(MessageValidationException(
                        msg = it.message ?: ""
                    ))
                }
            )
        } else {
            // Canonical path: only the first result the flow emits is used; if the flow completes
            // without emitting, firstOrNull yields null and the call fails with "Element not
            // found".
            canonicalDataSource.observePost(postId).map {
                it.fold(
                    onSuccess = {
                        cache.refreshPost(postId)
                        Result.success(Unit)
                    },
                    onFailure = {
                        Result.failure(it)
                    }
                )
            }.firstOrNull() ?: Result.failure(Exception("Element not found"))
        }.onFailure {
            Logger.e(it)
        }
    })

    /**
     * Stores firebaseId in the shared companion field before calling cache.deleteCard with it;
     * loadFromDb compares its user against this field when its page arrives.
     */
    override fun removePost(firebaseId: String) = performanceMonitor.execute("RE_updateCurrentFirebaseId", {
        currentFirebaseId = firebaseId
        cache.deleteCard(firebaseId)
    })

    override suspend fun submitCompetitionAnswer(cardId: String, competitionAnswer: PositionsCompetitionAnswer) {
        cache.submitAnswer(cardId, competitionAnswer)
    }

    override suspend fun updateFollowing(following: List<UserFollower>) {
        cache.updateFollowing(following)
    }

    override suspend fun refresh() = performanceMonitor.execute("RE_clearCache", {
        cache.clearAllCards()
        dataSource.clear()
    })

    /**
     * Returns the LiveData of a new FetchNextResource; its shouldFetch, loadFromDb and
     * fetchFromNetwork below decide what it carries.
     */
    override suspend fun loadFeed(append: ListLoadMode, firebaseId: String, filter: FeedFilter): LiveData<DataState<FeedList>> = performanceMonitor.execute("RE_fetchNext", {
        // Nothing else records the user the feed is loaded for, so each load does (as the cache's
        // refreshFeed below does); a page fetched for an earlier user is then dropped.
        removePost(firebaseId)
        // The refresh runs as a child of the caller's job. It is cancelled with the caller, and
        // the caller's coroutine does not complete until it ends, but loadFeed returns without
        // waiting for it.
        CoroutineScope(coroutineContext).launch {
            cache.refreshFeed(filter, firebaseId)
        }
        FetchNextResource(append, filter, firebaseId).result
    })

    /**
     * Returns a cold flow, so nothing is written until it is collected. Each emitted card is
     * stored in the cache, then its totalComments is written back through updateComments, which
     * reads the card just stored.
     */
    override fun observeCard(cardId: String, firebaseId: String) = performanceMonitor.execute("RE_observeCard", {
        canonicalDataSource.observeCard(cardId, firebaseId).onEach {
            cache.updateCard(it)
            updateComments(it.id, it.totalComments)
        }
    })

    /**
     * Same cache lookup as getCard below, but recorded under a performance label; both read only
     * the cache, never the network.
     */
    override fun getPost(postId: String) = performanceMonitor.execute("RE_fetchCacheCard", {
        cache.getCard(postId)
    })

    override fun getCard(id: String) = cache.getCard(id)

    /**
     * The liveData block runs once the result gets an active observer. A cache hit emits Loaded at
     * once. On a miss the data source is asked, and a null reply emits Blank. Any exception emits
     * Empty and is logged.
     */
    override suspend fun observeCardDetails(cardId: String, firebaseId: String) = performanceMonitor.execute(
        "RE_getOnly",
        {
            liveData<CardState> {
                try {
                    val card = cache.getCard(cardId)
                    if (card != null) {
                        emit(CardState.Loaded(card))
                    } else {
                        when (val remoteCard = dataSource.getCard(cardId, firebaseId)) {
                            null -> emit(CardState.Blank)
                            else -> {
                                // The single-card feed is cleared, then written with only this
                                // card and forceLatest set. Its observed feed becomes the source,
                                // so later cache writes to the card reach the caller.
                                registerListener(SingleCardFilter.SINGLE_CARD)
                                cache.updateFilteredCache(
                                    params = UpdateCacheFilterParams(
                                        firebaseId = firebaseId,
                                        feedQueryType = SingleCardFilter.SINGLE_CARD,
                                        cards = linkedMapOf(cardId to remoteCard),
                                        tails = false,
                                        forceLatest = true
                                    )
                                )
                                // mapToCard falls back to the remote copy whenever the observed
                                // feed lacks cardId, so every emission of this source is Loaded.
                                emitSource(cache.observeFeed(SingleCardFilter.SINGLE_CARD).mapToCard(cardId, remoteCard))
                            }
                        }
                    }
                } catch (e: Exception) {
                    emit(CardState.Empty)
                    Logger.e(e)
                }
            }
        }
    )

    /**
     * Sends the personalised-feed request for this filter, cursor and user, and discards its
     * return value. Errors are caught, recorded as a magic_api failure and logged, so the caller
     * carries on to refreshPage regardless.
     */
    private suspend fun performCallToPersonalisedFeed(
        feedQueryType: FeedFilter,
        firebaseId: String,
        prevOldest: String?,
        forceLatest: Boolean
    ) {
        performanceMonitor.start("magic_api")

        try {
            val filter = feedQueryType.query
            val language = languagePreferences.getLanguage()
            // The privacy consent value is sent as the request's magic field and logged as
            // magic_apiVersion.
            val apiVersion = magicRequestResolver.privacyConsent()

            // Logged before the request, so the event is recorded even when the request then
            // fails; a null cursor is logged as an empty string.
            CustomEvent(
                "fetch_personal_feed",
                mapOf(
                    "magic_limit" to paginationSize.toString(),
                    "magic_lang" to language,
                    "magic_prevOldest" to (prevOldest ?: ""),
                    "magic_forceLatest" to forceLatest.toString(),
                    "magic_filter" to filter,
                    "magic_apiVersion" to apiVersion
                )
            ).log()

            // Only the request itself moves to the injected dispatcher; the trace start and event
            // log stay on the caller's context.
            withContext(dispatcher) {
                magicRepository.requestPersonalisedFeed(
                    PersonalisedFeedQuery(
                        firebaseID = firebaseId,
                        limit = paginationSize,
                        prevOldest = prevOldest,
                        forceLatest = forceLatest,
                        filter = filter,
                        lang = language,
                        magic = apiVersion
                    )
                )

                // Reached only after requestPersonalisedFeed returns without throwing.
                performanceMonitor.success("magic_api", true)
            }
        } catch (ex: Exception) {
            performanceMonitor.failure("magic_api", ex.localizedMessage.orEmpty())
            Logger.e(ex)
        }
    }

    /**
     * Returns the updated card, or null when cardId is not cached, in which case nothing is
     * written. Example: a cached card with 3 comments and size 5 is rewritten with totalComments 5
     * through updateCache.
     */
    suspend fun updateComments(cardId: String, size: Int) = performanceMonitor.execute("RE_updateComments", {
        cache.getCard(cardId)?.let {
            val updatedCard = it.copy(totalComments = size)
            cache.updateCache(linkedMapOf(cardId to updatedCard))
            updatedCard
        }
    })


    /**
     * Gives the paging cursor. On a TAIL load with cached ids it is the last id, otherwise null.
     * Example: ids [a, b, c] with TAIL give c; the same ids in any other mode, or TAIL with no
     * ids, give null.
     */
    private fun findCursor(append: ListLoadMode, filter: FeedFilter): String? {
        val cardIds = cache.getCardIds(filter)
        return if (append == ListLoadMode.TAIL && cardIds.isNotEmpty()) cardIds.last() else null
    }

    private fun LiveData<FeedList>.mapToCard(cardId: String, fallbackCard: Card): LiveData<CardState> = this.map { feedList ->
        feedList.listCards[cardId]?.let {
            CardState.Loaded(it)
        } ?: CardState.Loaded(fallbackCard)
    }

    /**
     * One instance per loadFeed call, holding that call's mode, filter and user; it reads the
     * shared cache and the outer repository's helpers.
     */
    private inner class FetchNextResource(
        private val append: ListLoadMode,
        private val filter: FeedFilter,
        private val firebaseId: String
    ) : NetworkBoundResource<FeedList>() {

        /**
         * Fetches in any mode but CACHE. A CACHE load fetches only when the filter's cached feed
         * has no cards, or when it is an UploadsFilter with refresh set. Example: CACHE with 10
         * cached cards and a non-uploads filter returns false.
         */
        override fun shouldFetch(): Boolean {
            return append != ListLoadMode.CACHE || isCacheEmpty() || shouldForceLatest(filter)
        }

        private fun shouldForceLatest(feedQueryType: FeedFilter): Boolean {
            return if (feedQueryType is UploadsFilter) {
                feedQueryType.refresh
            } else {
                false
            }
        }

        /**
         * Only search results are treated as stale, whatever their age.
         */
        override fun isResultStale(): Boolean {
            return filter is SearchFilter
        }

        override suspend fun loadFromDb(): LiveData<DataState<FeedList>> {
            // The cursor comes from the cache as it is now, before any network call.
            val oldestId = findCursor(append, filter)
            val isUploadsFilter = filter is UploadsFilter
            val isSearchFilter = filter is SearchFilter

            // Search loads first send the personalised request with the same cursor; refreshPage
            // runs after it whether or not that request failed.
            if (isSearchFilter) {
                performCallToPersonalisedFeed(filter, firebaseId, oldestId, false)
            }

            // Fetched before the returned liveData is observed; the user and cancellation check
            // below runs only when that liveData starts.
            val result = dataSource.refreshPage(
                pageLimit = paginationSize,
                fetchType = append,
                feedQueryType = filter,
                firebaseID = firebaseId,
                forceLatest = false
            )

            return liveData {
                // Drop the page if the job was cancelled or the user changed meanwhile
                if (!coroutineContext.isActive || currentFirebaseId != firebaseId) {
                    emit(DataState.Error(null))
                } else {
                    // Writes the page into this filter's cached feed, marked as a tail append on
                    // TAIL loads. It then observes that feed and turns each emission into a
                    // DataState against this same page.
                    cache.updateFilteredCache(
                        params = UpdateCacheFilterParams(
                            firebaseId,
                            filter,
                            result,
                            append == ListLoadMode.TAIL,
                            false,
                            false,
                            isUploadsFilter
                        )
                    )

                    emitSource(
                        cache.observeFeed(filter).mapAsPage(result, isUploadsFilter)
                    )
                }
            }
        }

        // Serves the cached feed, fetching a page first when the cache has no cards
        override suspend fun fetchFromNetwork(): LiveData<FeedList> {
            val liveData = cache.observeFeed(filter)

            // A LiveData that has never been set has a null value and also counts as empty here,
            // so a fresh feed triggers fetchPage.
            if (liveData.value?.listCards.isNullOrEmpty()) {
                val result = dataSource.fetchPage(
                    pageLimit = paginationSize,
                    fetchType = append,
                    feedQueryType = filter,
                    firebaseID = firebaseId,
                    forceLatest = false
                )

                // A null page is stored as an empty map, and the write is flagged as coming from
                // cache.
                cache.updateFilteredCache(
                    params = UpdateCacheFilterParams(
                        firebaseId = firebaseId,
                        feedQueryType = filter,
                        cards = result.orEmpty(),
                        tails = append == ListLoadMode.TAIL,
                        forceLatest = false,
                        comesFromCache = true
                    )
                )

                return cache.observeFeed(filter)
            }

            return liveData
        }

        /**
         * Reads the current feed state rather than an observed value; a missing state counts as
         * empty.
         */
        private fun isCacheEmpty() = cache.getFeedState(filter)?.listCards.isNullOrEmpty()

        /**
         * Chooses the DataState for one page against the cache feed. A non-empty page gives
         * ResourceSuccess of the feed. An empty TAIL page gives Success of the feed. An empty
         * non-TAIL page falls back to the cache's stored state, and is Error(null) when that has
         * no cards and the filter is not uploads. Example: an empty refresh of an empty search
         * feed gives Error(null), while an empty uploads feed gives ResourceSuccess of an empty
         * FeedList.
         */
        private fun buildFeedResult(
            result: Map<String, Card>,
            append: ListLoadMode,
            feedList: FeedList,
            feedQueryType: FeedFilter,
            isUploadsFilter: Boolean
        ): DataState<FeedList> {
            return if (result.isEmpty()) {
                if (append == ListLoadMode.TAIL) {
                    DataState.Success(feedList)
                } else {
                    // A missing state counts as an empty FeedList.
                    val oldList = cache.getFeedState(feedQueryType) ?: FeedList()
                    if (oldList.listCards.isEmpty() && !isUploadsFilter) {
                        DataState.Error(null)
                    } else {
                        DataState.ResourceSuccess(oldList)
                    }
                }
            } else {
                DataState.ResourceSuccess(feedList)
            }
        }

        /**
         * The page is fixed when the mapping is built, so each later feed emission is judged
         * against that same fetched page, while the fallback state is read from the cache at each
         * emission.
         */
        private fun LiveData<FeedList>.mapAsPage(result: Map<String, Card>, isUploadsFilter: Boolean) = this.map { feedList ->
            buildFeedResult(
                result,
                append,
                feedList,
                filter,
                isUploadsFilter
            )
        }
    }
}
