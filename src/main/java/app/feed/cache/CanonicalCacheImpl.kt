/*
 * Keeps one in-memory store of cards shared by all feeds, plus a list of card ids per feed, and
 * publishes each feed as a FeedList through a LiveData chosen by filter key. Server pages enter
 * through updateFilteredCache, which marks followed authors, writes cards subject to canStoreCard,
 * and then records the id list and paging state as a FeedTransition under the filter key. Each
 * cache write ends in refreshFeed, which rebuilds a FeedList from that id list and the card store
 * and posts it on liveDataDispatcher. The current filter and firebaseId are shared state: they
 * decide which feed is refreshed after writes and which key an uploads feed uses.
 */
package app.feed.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.answer.Answer
import app.card.Card as Card2
import app.feed.data.FeedList
import app.feed.model.FeedFilter
import app.feed.model.FeedItemType
import app.feed.model.LatestFilter
import app.feed.model.UploadsFilter
import app.feed.transition.FeedChange
import app.feed.transition.FeedTransition
import config.remote.RemoteConfigReader
import follow.UserFollower
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both updateCache and clearAllCards mutate the maps on liveDataDispatcher, and every LiveData
 * value is set on it; with the Main default this meets LiveData's main-thread rule for setting
 * value.
 */
class CanonicalCacheImpl(
    remoteConfigReader: RemoteConfigReader,
    private val liveDataDispatcher: CoroutineDispatcher = Dispatchers.Main
) : FeedCache {
    /**
     * Stores application-wide card data, decoupled from any specific feed.
     */
    private val cardsById = mutableMapOf<String, Card2>()
    /**
     * Maps a key from buildFilterKey to the FeedTransition holding that feed's ordered card ids
     * and paging state; the cards themselves live only in cardsById.
     */
    private val loadStates = mutableMapOf<String, FeedTransition>()
    /**
     * getLiveDataFor creates one entry per key, starting from an empty FeedList, so callers asking
     * for the same key share one instance.
     */
    private val liveDataByFilter = mutableMapOf<String, MutableLiveData<FeedList>>()
    private fun getLiveDataFor(filter: FeedFilter): MutableLiveData<FeedList> {
        return liveDataByFilter.getOrPut(buildFilterKey(filter)) { MutableLiveData(FeedList()) }
    }

    /**
     * The follow list from the last updateFollowing call; it is the baseline for the next diff and
     * drives applyFollowingFlags.
     */
    private var followingUsers: List<UserFollower> = listOf()

    /**
     * The feed refreshed after each cache write; only clearFeed changes it.
     */
    private var filter: FeedFilter = LatestFilter.LATEST

    /**
     * The config value is in seconds, so a value of 30 sets a 30000 ms timeout.
     */
    init {
        // Read once per construction and set as the timeout FeedTransition shares, so it
        // applies to every feed key.
        FeedTransition.setTimeoutMillis(remoteConfigReader.getLong("feedServerDataTransitionThresholdSeconds") * 1000L)
    }
    /**
     * Merges most recent answer with a state user want to transition to, keeping all their unpublished originally made
     * if the card is NOT published, but replacing all unpublished opinions from them if the post has just been published
     */
    private fun mergeAnswers(cachedCard: Card2, serverCard: Card2): Set<Answer> =
        if(serverCard.hasAnyClosedVoting()) serverCard.myVoting else serverCard.myVoting + cachedCard.getOpenVotings()

    /**
     * An uncached id is always stored. For a cached CARD, a canonical card with lastModified 150
     * replaces a cached 100, as does one with an equal 100; a non-canonical card is rejected
     * whatever its time.
     */
    private fun canStoreCard(card: Card2, comesFromCanonicalCollection: Boolean): Boolean {
        val cachedItem = cardsById[card.id] ?: return true

        return when (card.content.contentType) {
            FeedItemType.CARD -> {
                // A cached card is only replaced by one from the canonical collection that is at least as new
                comesFromCanonicalCollection && cachedItem.lastModified <= card.lastModified
            }
            // Suggested-profile cards are overwritten unconditionally, so results from
            // updateSuggestedProfiles are always written.
            FeedItemType.SUGGESTED_PROFILES -> true
        }
    }

    /**
     * Sets isFollowingAuthor to true for cards whose author id matches a followed user; it never
     * sets it to false, so other cards keep their incoming flag.
     */
    private fun applyFollowingFlags(incomingCards: Map<String, Card2>): Map<String, Card2> {
        val updatedInbound = incomingCards.toMutableMap()
        followingUsers.forEach { following ->
            incomingCards
                .filterValues { it.getFirebaseId() == following.id }
                .forEach { (id, card) ->
                    updatedInbound[id] = card.copy(isFollowingAuthor = true)
            }
        }

        return updatedInbound.toMap()
    }

    /**
     * Builds updated copies of cached CARD items by this author without writing them; the caller
     * passes the map to updateCache.
     */
    private fun updateFollowState(
        followingUser: UserFollower,
        follow: Boolean
    ): Map<String, Card2> {
        val changes = hashMapOf<String, Card2>()
        cardsById.filterValues { it.content.contentType == FeedItemType.CARD && it.getFirebaseId() == followingUser.id }
            .forEach { (id, card) ->
                changes[id] = card.copy(isFollowingAuthor = follow)
            }
        return changes
    }

    /**
     * Replaces current cached card with new entry if [canStoreCard] returns true
     */
    private fun storeCard(card: Card2, comesFromCanonicalCollection: Boolean) : Boolean {
        val decision = canStoreCard(card, comesFromCanonicalCollection)
        if(decision) {
            cardsById[card.id] = card
        }
        // updateCache ignores this result, so a rejected card is dropped without notice.
        return decision
    }

    /**
     * Finds cached suggested-profile cards that list this user and returns copies with that user's
     * amIFollowingThisUser flag set; nothing is written here.
     */
    private fun updateSuggestedProfiles(
        followingUser: UserFollower,
        follow: Boolean
    ): Map<String, Card2> {
        val changes = hashMapOf<String, Card2>()
        cardsById.filterValues {
            val suggested = it.content.suggestedProfiles?.users
            it.content.contentType == FeedItemType.SUGGESTED_PROFILES && suggested?.any { it.firebaseId == followingUser.id } == true
        }.forEach { (id, card) ->
            val suggestedUsers = card.content.suggestedProfiles
                ?.users
                ?.toMutableList()
                ?.let {
                    // The list being edited is a copy, so the cached card stays unchanged until
                    // the returned card is stored.
                    it.forEachIndexed { index, c ->
                        if(c.firebaseId == followingUser.id) {
                            it[index] = c.copy(amIFollowingThisUser = follow)
                        }
                    }
                    card.content.suggestedProfiles?.copy(users = it.toList())
                }
            val suggested = card.content.copy(
                suggestedProfiles = suggestedUsers
            )
            changes[id] = card.copy(content = suggested)
        }
        return changes
    }

    /**
     * Only uploads feeds are per user: with query "u" and firebaseId "abc" the key is "uabc",
     * while other filters use their query alone.
     */
    private fun buildFilterKey(filter: FeedFilter): String {
        return filter.query + when (filter) {
            is UploadsFilter -> firebaseId
            else -> ""
        }
    }

    /**
     * Set by deleteCard, which refreshFeed calls; it is appended to uploads keys and gates
     * applyFeedUpdate.
     */
    private var firebaseId = "_latest_"

    /**
     * A feed with no transition yet reports the empty FeedChange.
     */
    private fun getPagingInfo(query: String): FeedChange {
        return loadStates[query]
            ?.updateState
            ?: FeedChange.getEmpty()
    }

    private fun getCardIdsForQuery(query: String): List<String> {
        val queryKey = if (query == "_latest_") "_latest_" else query
        return loadStates[queryKey]?.cards ?: emptyList()
    }

    /**
     * mutableMapOf keeps insertion order, so cards follow the transition's id order; ids missing
     * from cardsById, such as one removed by refreshPost, are skipped.
     */
    override fun getFeedState(filter: FeedFilter): FeedList {
        val cards = mutableMapOf<String, Card2>()
        val query = buildFilterKey(filter)
        val cardIds = getCardIdsForQuery(query)

        cardIds.forEach { id ->
            cardsById[id]?.let { cards[id] = it }
        }
        return FeedList(cards, getPagingInfo(query))
    }

    /**
     * Compared by id: previous [A, B] and new [B, C] give ([C], [A]).
     */
    private fun partitionFollowingUsers(
        mostRecentFollowingUsers: List<UserFollower>
    ): Pair<List<UserFollower>, List<UserFollower>> {
        val followedNowButNotLastTime = mostRecentFollowingUsers.filter { newFollower ->
            followingUsers.none { it.id == newFollower.id }
        }
        val stoppedFollowingFromLastSession = followingUsers.filter { prevFollower ->
            mostRecentFollowingUsers.none { it.id == prevFollower.id }
        }
        return followedNowButNotLastTime to stoppedFollowingFromLastSession
    }

    suspend fun applyFeedUpdate(
        firebaseId: String,
        filter: FeedFilter,
        newListCards: List<String>,
        tails: Boolean,
        forceLatest: Boolean,
        dataComesFromCache: Boolean
    ) {
        val key = buildFilterKey(filter)
        // Updates for any firebaseId other than the current one are ignored entirely.
        if (firebaseId == this.firebaseId) {
            loadStates[key] = FeedTransition.create(
                loadStates[key],
                newListCards,
                dataComesFromCache,
                forceLatest, tails
            )
            // Refreshes the current filter, which may differ from the filter whose transition was
            // just stored.
            refreshFeed(this.filter, this.firebaseId)
        }
    }

    /**
     * Only records the filter refreshed after later writes; no cards or transitions are removed.
     */
    override fun clearFeed(filter: FeedFilter) {
        this.filter = filter
    }

    /**
     * Keeps the cached content and replaces interactions, lastModified and the merged answers; a
     * card not in the cache is ignored.
     */
    override suspend fun updateCard(updatedCard: Card2) {
        val matchingCards = cardsById.filterValues { it.id == updatedCard.id }
        for (existingCard in matchingCards.values) {
            val changedCards = mutableMapOf(
                updatedCard.id to existingCard.copy(
                    interactions = updatedCard.interactions,
                    myVoting = mergeAnswers(existingCard, updatedCard),
                    lastModified = updatedCard.lastModified,
                )
            )

            updateCache(changedCards)
        }
    }

    /**
     * Only replaces the current firebaseId; no card is removed.
     */
    override fun deleteCard(firebaseId: String) {
        this.firebaseId = firebaseId
    }

    /**
     * Replaces any existing competition answer with the new one and keeps other answers; does
     * nothing if the card is not cached.
     */
    override suspend fun submitAnswer(cardId: String, competitionAnswer: Answer.PositionsAnswer.CompetitionAnswer) {
        getCard(cardId)?.let { card ->
            val currentAnswers = card.myVoting.toMutableSet()
            currentAnswers.removeAll { it is Answer.PositionsAnswer.CompetitionAnswer }
            currentAnswers.add(competitionAnswer)
            val changes = mutableMapOf<String, Card2>(
                cardId to card.copy(myVoting = currentAnswers)
            )
            updateCache(changes)
        }
    }

    /**
     * Cards are stored before the transition is recorded, so the refresh in applyFeedUpdate finds
     * them.
     */
    override suspend fun updateFilteredCache(params: UpdateCacheFilterParams) {
        val filteredCards = applyFollowingFlags(params.cards)
        updateCache(filteredCards, params.comesFromCanonicalCollection)

        applyFeedUpdate(
            params.firebaseId,
            params.feedQueryType,
            filteredCards.keys.toList(),
            params.tails,
            params.forceLatest,
            params.comesFromCache
        )
    }

    override suspend fun refreshFeed(
        filter: FeedFilter,
        firebaseId: String
    ) {
        // Sets the current firebaseId before the state is built, so an uploads key uses the passed
        // id.
        deleteCard(firebaseId)
        withContext(liveDataDispatcher) {
            getLiveDataFor(filter).value = getFeedState(filter)
        }
    }

    /**
     * Only users whose follow state changed since the last call produce card updates.
     */
    override suspend fun updateFollowing(mostRecentFollowingUsers: List<UserFollower>) {
        val (followedNowButNotLastTime, stoppedFollowingFromLastSession) = partitionFollowingUsers(mostRecentFollowingUsers)
        val changes = hashMapOf<String, Card2>()
        for ((profiles, follow) in listOf(
            followedNowButNotLastTime to true,
            stoppedFollowingFromLastSession to false
        )) {
            profiles.forEach { profile ->
                changes.putAll(updateFollowState(profile, follow))
                changes.putAll(updateSuggestedProfiles(profile, follow))
            }
        }
        // Assigned after the partition, which needs the previous list as its baseline.
        this.followingUsers = mostRecentFollowingUsers
        updateCache(changes)
    }

    override fun getCardIds(filter: FeedFilter): List<String> {
        val query = buildFilterKey(filter)
        return loadStates[query]?.cards ?: emptyList()
    }

    /**
     * Storing and refreshing share one dispatcher block, so the refresh sees every accepted card.
     */
    override suspend fun updateCache(cards: Map<String, Card2>, comesFromCanonicalCollection: Boolean) {
        withContext(liveDataDispatcher) {
            cards.forEach { storeCard(it.value, comesFromCanonicalCollection) }
            refreshFeed(filter, firebaseId)
        }
    }

    /**
     * The refresh creates the LiveData if needed and sets its value before it is returned.
     */
    override suspend fun observeFeed(filter: FeedFilter): LiveData<FeedList> {
        refreshFeed(filter, this.firebaseId)
        return getLiveDataFor(filter)
    }

    override fun getCard(id: String): Card2? {
        return cardsById[id]
    }

    /**
     * Only the card is removed; its id stays in the transitions, and getFeedState skips it.
     */
    override suspend fun refreshPost(postId: String) {
        cardsById.remove(postId)
        refreshFeed(this.filter, firebaseId)
    }

    /**
     * Filter and firebaseId are kept; later getLiveDataFor calls create new LiveData instances.
     */
    override suspend fun clearAllCards() {
        withContext(liveDataDispatcher) {
            liveDataByFilter.clear()
            loadStates.clear()
            cardsById.clear()
            followingUsers = listOf()
        }
    }
}
