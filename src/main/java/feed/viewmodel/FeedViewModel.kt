/*
 * Holds the feed screen's state as three StateFlows: content filters, a race key, and post upload
 * progress. Upload progress is subscribed in init, and each event is passed to a RetryController
 * whose stateFlow is exposed as postProgress. fetchFilters takes the observed profile id and
 * switches to that id's filter request, measures it with a performance trace, and falls back to
 * the latest filter on error. isElveDorActive and openElveDor only read the race key that
 * getElveDorStatus stores, so until that call succeeds they report inactive and do nothing.
 */
package feed.viewmodel

import app.feed.analytics.FeedEventLogger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.usecase.ObserveProfileUseCase
import app.filters2.ContentFilter
import app.inject.api.GetFeedFilterUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.elvedor.ElveDorUseCase
import logging.Logger
import app.ui.models.ViewIds
import app.navigation.NavDirection
import app.navigation.Navigator
import performance.PerformanceMonitor
import app.ui.state.RetryController
import app.race.RaceKey
import upload.usecase.FailedPostsReporter
import upload.usecase.PostProgressUseCase
import post.viewstate.LoadingState2

class FeedViewModel(
    private val navigator: Navigator,
    private val observeFirebaseIdUC: ObserveProfileUseCase,
    private val getFeedFilterUC: GetFeedFilterUseCase,
    private val performanceMonitor: PerformanceMonitor,
    private val getElveDorUC: ElveDorUseCase,
    private val feedUIAnalytics: FeedEventLogger,
    private val subscribePostProgressUC: PostProgressUseCase,
    private val retryFailedPostsUC: FailedPostsReporter,
) : ViewModel() {
    /**
     * Declared before postProgress and init because property initializers run in order, and
     * postProgress reads this object's stateFlow.
     */
    private val uploadQueue =
        RetryController(retryFailedPostsUC::reportFailedPosts)
    var currentFilter: String? = null
        private set
    var feedId: String? = null

    /**
     * Starts with the single latest filter so collectors have a value before any fetch.
     * handleFetchError restores this same list.
     */
    private var filtersState = MutableStateFlow(listOf(ContentFilter.latestFilter()))
    val filters: StateFlow<List<ContentFilter>> = filtersState.asStateFlow()

    private val elveDorState: MutableStateFlow<RaceKey> =
        MutableStateFlow(RaceKey.EmptyRaceKey)
    val elveDorStateFlow: StateFlow<RaceKey> = elveDorState.asStateFlow()

    val postProgress: StateFlow<LoadingState2> = uploadQueue.stateFlow

    init {
        fetchPostProgress()
    }

    fun updateCurrentFilter(filter: String) {
        currentFilter = filter
    }

    fun fetchFilters() {
        // The same trace key must be used in success and failure so the trace started here is the
        // one that gets closed.
        performanceMonitor.startTrace("feed_filters_load")
        viewModelScope.launch {
            try {
                observeFirebaseIdUC.execute()
                    .flatMapLatest { userId ->
                        feedId = userId.id
                        getFeedFilterUC.execute(userId.id)
                    }
                    .catch { throwable ->
                        handleFetchError(Exception(throwable))
                    }
                    .collect { filters ->
                        performanceMonitor.success("feed_filters_load", true)
                        emitFilters(filters)
                    }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope is not caught by the generic handler
                // below and reported as a load failure.
                throw e
            } catch (e: Exception) {
                handleFetchError(e)
            }
        }
    }

    fun fetchPostProgress() {
        viewModelScope.launch {
            subscribePostProgressUC.execute().collect { event ->
                uploadQueue.handleEvent(event)
            }
        }
    }

    fun getElveDorStatus() {
        viewModelScope.launch {
            getElveDorUC.execute()
                .catch {
                    // Upstream errors become a failed result so the collector resets the state
                    emit(Result.failure(it))
                }.collect { raceKeyResult ->
                    raceKeyResult
                        .onSuccess { raceKey ->

                            elveDorState.emit(
                                if (raceKey is app.race2.RaceKey.Value) {
                                    // Only a Value result becomes a RaceIdHolder carrying idRace.
                                    // Any other successful result clears the state to
                                    // EmptyRaceKey.
                                    RaceKey.RaceIdHolder(raceKey.idRace)
                                } else {
                                    RaceKey.EmptyRaceKey
                                }

                            )
                        }
                    // Failures, including upstream errors turned into results by catch, are logged
                    // and reset the key. After that, isElveDorActive returns false.
                    raceKeyResult
                        .onFailure { throwable ->
                            Logger.e(throwable)
                            elveDorState.emit(RaceKey.EmptyRaceKey)
                        }
                }
        }
    }

    fun isElveDorActive(): Boolean {
        return elveDorStateFlow.value is RaceKey.RaceIdHolder
    }

    fun openElveDor() {
        (elveDorStateFlow.value as? RaceKey.RaceIdHolder)?.let { raceKey ->
            feedUIAnalytics.logGoLiveTapped(raceKey.idRace)
            // Reached only when the state holds a RaceIdHolder. With EmptyRaceKey, openElveDor
            // neither logs analytics nor navigates.
            val actionID = ViewIds.elveDor
            navigator.navigate(NavDirection.InternalResId(actionID))
        }
    }

    // Reports the failed trace and falls back to the default filter
    private suspend fun handleFetchError(e: Exception) {
        performanceMonitor.failure(
            "feed_filters_load",
            e.localizedMessage ?: ""
        )
        Logger.e(e)
        // Replaces any list loaded earlier with the default single latest filter.
        emitFilters(listOf(ContentFilter.latestFilter()))
    }

    private suspend fun emitFilters(filters: List<ContentFilter>) {
        // StateFlow conflates equal values, so emitting a list equal to the current one does not
        // notify collectors.
        filtersState.emit(filters)
    }
}
