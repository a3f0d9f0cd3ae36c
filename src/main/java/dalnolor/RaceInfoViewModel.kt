/*
 * Loads one race for the race info screen and exposes it as a RaceInfoUiState flow that moves from
 * Initial to Loading and then to Success or Error. fetchRace first publishes Success with an empty
 * filter list. populateFilters then resolves the watch filters in a second coroutine and copies
 * them into that Success state. onTabSelected stores reserved filters and reports tab analytics,
 * which needs a Success state to supply the race info.
 */
package dalnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.RaceInfoAnalytics
import app.details.ActivityTab
import app.feed.model.FeedFilter
import app.listing.RaceInfo
import app.state.RaceInfoUiState
import app.watch.FeedFilterUseCase
import app.watch.GetRaceInfoUseCase
import app.watch.WatchFilterResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class RaceInfoViewModel @Inject constructor(
    private val getRaceInfoUseCase: GetRaceInfoUseCase,
    private val filterUseCase: WatchFilterResolver,
    private val updateCurrentFilterUseCase: FeedFilterUseCase,
    private val raceInfoAnalytics: RaceInfoAnalytics,
) : ViewModel() {
    private val _uiState = MutableStateFlow<RaceInfoUiState>(RaceInfoUiState.Initial)
    val uiState: StateFlow<RaceInfoUiState> = _uiState

    /**
     * The filter with id highlights is dropped from the resolved list. If the state is no longer
     * Success when the filters arrive, for example because a newer fetch set Loading, the state is
     * left as it is and the filters are discarded.
     */
    private fun populateFilters(currentFilter: String, activityTabs: List<ActivityTab>?) {
        viewModelScope.launch {
            val filterItems = filterUseCase
                .resolveWatchFilters(currentFilter, activityTabs)
                .filterNot { it.id == "highlights" }

            _uiState.update { state ->
                when (state) {
                    is RaceInfoUiState.Success -> RaceInfoUiState.Success(
                        raceInfo = state.raceInfo.copy(
                            filters = filterItems,
                        ),
                    )

                    else -> _uiState.value
                }
            }
        }
    }

    fun fetchRace(videoId: String) {
        viewModelScope.launch {
            _uiState.value = RaceInfoUiState.Loading
            val result = getRaceInfoUseCase.execute(videoId)
            // Nullable text fields become empty strings here, while raceStart stays null when the
            // race has no schedule.
            result.onSuccess { race ->
                _uiState.value = RaceInfoUiState.Success(
                    raceInfo = RaceInfo(
                        id = race.id,
                        raceType = race.raceType.orEmpty(),
                        title = race.title.orEmpty(),
                        cityStart = race.cityStart.orEmpty(),
                        cityFinish = race.cityFinish.orEmpty(),
                        raceStart = race.schedule?.start,
                        filters = emptyList(),
                    ),
                )
                populateFilters(race.feedFilter, race.activityTabs)
            }

            result.onFailure {
                _uiState.value = RaceInfoUiState.Error
            }
        }
    }

    /**
     * Only filters accepted by FeedFilter.isReserved are stored through the use case. The
     * analytics call runs for any filter but is skipped until a race has loaded.
     */
    fun onTabSelected(filter: String) {
        if (FeedFilter.isReserved(filter)) {
            viewModelScope.launch {
                updateCurrentFilterUseCase.setFilter(filter = filter)
            }
        }

        when (val state = _uiState.value) {
            is RaceInfoUiState.Success -> raceInfoAnalytics.trackTabSelected(
                filter,
                state.raceInfo,
            )

            else -> Unit
        }
    }
}
