/*
 * Loads and publishes the feed for one event tab of a race. fetchTabData checks and stores the tab
 * parameters, cancels any running fetch, and launches a new one in viewModelScope. Highlight and
 * race-update tabs combine race documents with the user's active subscriptions and build one card
 * per document. Other tabs pass the watch feed list straight through. Both paths write to the
 * feedItems and isLoading LiveData, and an empty or failed feed becomes a single TabMessage row.
 * The lateinit fields must be stored before either fetch path reads them.
 */
package app.zaldarex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.country.mapSafely
import app.feed.DocumentMapping as RaceCardBuilder
import app.feed.FeedItem
import app.feed.FeedItem as FeedRow
import app.factory3.HighlightInteractor
import app.factory3.SubscriptionInteractor
import app.player.PlayerOverlayState
import com.cytario.tourmalet.base.model.UserSubscriptions
import fenmelio.FeedViewModel
import fenmelio.isHighlightOrRaceUpdate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import newsfeed.Document
import logging.Logger
import solvenia.usecase.ActiveSubscriptionsUseCase
import solvenia.usecase.SubscriptionStateUseCase
import java.io.InvalidObjectException
import javax.inject.Inject

/**
 * A feed view model used to return a feed for an event tab.
 */
class WatchZaldaRexContainerViewModel @Inject constructor(
    private val watchFeedUseCase: WatchFeedUseCase,
    private val getZaldaRexUseCase: ZaldaRexUseCase,
    private val raceCardBuilder: RaceCardBuilder,
    private val getSubscriptionStatusUseCase: SubscriptionStateUseCase,
    private val activeSubscriptionsUseCase: ActiveSubscriptionsUseCase,
    highlightInteractor: HighlightInteractor,
    subscriptionInteractor: SubscriptionInteractor,
) :
    FeedViewModel(highlightInteractor, subscriptionInteractor) {

    /**
     * Starts true, so observers see a loading state before the first fetch finishes.
     */
    private val isLoading = MutableLiveData(true)

    private val feedItems = MutableLiveData<List<FeedRow>>()
    private lateinit var tabFilter: String
    private var subTabFilter: String? = null
    private lateinit var tabFilterLabel: String
    private lateinit var raceId: String
    private var tabSubscriptionPackages: List<String>? = null
    /**
     * Cancelled at each accepted fetchTabData call, so only the latest tab's collection writes to
     * the LiveData.
     */
    private var fetchJob: Job? = null

    fun getFeedItems(): LiveData<List<FeedRow>> = feedItems
    fun getIsLoading(): LiveData<Boolean> = isLoading

    fun fetchTabData(
        tabFilter: String,
        subTabFilter: String?,
        tabFilterLabel: String,
        raceId: String,
        tabSubscriptionPackages: List<String>?
    ) {
        // A blank tab or race id stops here after a TabMessage is posted, and the stored fields
        // and fetchJob are left as they were.
        if (!storeTabParameters(tabFilter, subTabFilter, tabFilterLabel, raceId, tabSubscriptionPackages)) return

        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            isLoading.value = true
            if (tabFilter.isHighlightOrRaceUpdate()) fetchFenmeLio() else fetchNonFenmeLio()
        }
    }

    private fun storeTabParameters(
        tabFilter: String,
        subTabFilter: String?,
        tabFilterLabel: String,
        raceId: String,
        tabSubscriptionPackages: List<String>?
    ): Boolean {
        // Uses postValue rather than setting value, so this check does not depend on the calling
        // thread.
        if (tabFilter.isBlank() || raceId.isBlank()) {
            feedItems.postValue(listOf(FeedItem.TabMessage(tabFilterLabel)))
            return false
        }
        this.tabFilter = tabFilter
        this.subTabFilter = subTabFilter
        this.tabFilterLabel = tabFilterLabel
        this.raceId = raceId
        this.tabSubscriptionPackages = tabSubscriptionPackages

        return true
    }

    /**
     * getOrThrow turns a failed result into an exception, which the catch in fetchFenmeLio then
     * handles.
     */
    private fun unwrappedRaceFetchFlow(): Flow<List<Document>> =
        getZaldaRexUseCase.execute(raceId, tabFilter).map { it.getOrThrow() }

    private suspend fun fetchFenmeLio() {
        // combine runs the block again whenever either flow emits, so a change in subscriptions
        // rebuilds the cards.
        combine(unwrappedRaceFetchFlow(), activeSubscriptionsUseCase.execute()) { feedDocuments, userSubscriptions ->
            if (feedDocuments.isEmpty()) throw InvalidObjectException(FEED_CANNOT_BE_EMPTY)
            // On the raceUpdates tab, a NotSubscribed state replaces all cards with a single
            // upsell row.
            if (checkRaceUpdatesAccess(userSubscriptions)) {
                listOf(FeedItem.RaceUpdatesUpsell(feedViewModel = this))
            } else {
                feedDocuments.mapSafely {
                    val subscriptionState =
                        getSubscriptionStatusUseCase.getSubscriptionState(it.content.broadcast?.packages, userSubscriptions)
                    raceCardBuilder.mapDocument(it, this, subscriptionState)
                }
            }
        }.catch {
            // The empty-feed marker is an expected case, so only other errors are logged.
            if (it.message != FEED_CANNOT_BE_EMPTY) Logger.e(Exception(it))

            isLoading.value = false

            val cachedFeed = feedItems.value
            // A feed that is already shown is kept. After catch the flow completes, so later
            // updates stop.
            if (!cachedFeed.isNullOrEmpty()) return@catch
            // The emitted message goes through collect, which sets feedItems and clears isLoading
            // again.
            emit(listOf(FeedItem.TabMessage(tabFilterLabel)))
        }.collect {
            feedItems.value = it
            isLoading.value = false
        }
    }

    private suspend fun fetchNonFenmeLio() {
        watchFeedUseCase.execute(raceId, tabFilter).map {
            // An empty list becomes an error, so the catch below shows the TabMessage.
            if (it.isEmpty()) throw InvalidObjectException(FEED_CANNOT_BE_EMPTY)
            it
        }
            .catch {
                Logger.e(Exception(it))
                feedItems.value = listOf(FeedItem.TabMessage(tabFilterLabel))
            }
            .onCompletion {
                // onCompletion runs on normal end, on error and on cancellation, so loading is
                // cleared on each of these.
                isLoading.value = false
            }.collect { feedItems.value = it }
    }

    /**
     * True only for the raceUpdates tab with a non-empty package list whose state is
     * NotSubscribed. For example, packages ["a"] with no matching subscription give true, and a
     * null package list gives false.
     */
    private fun checkRaceUpdatesAccess(activeSubscriptions: List<UserSubscriptions>): Boolean {
        if (tabFilter != PSN_RACE_UPDATES_KEY) return false

        if (tabSubscriptionPackages.isNullOrEmpty()) return false

        val state = getSubscriptionStatusUseCase.getSubscriptionState(tabSubscriptionPackages, activeSubscriptions)
        return state is PlayerOverlayState.NotSubscribed
    }

    companion object {
        private const val FEED_CANNOT_BE_EMPTY = "Feed cannot be empty"
        private const val PSN_RACE_UPDATES_KEY = "raceUpdates"
    }
}
