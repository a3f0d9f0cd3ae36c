/*
 * Keeps the race list for a screen as a state flow and turns a race tap into analytics plus
 * navigation. getRaces sets Loading, then collects the use case flow and emits each result as
 * Loaded. A successful result gives its data; any other state or a thrown error gives an empty
 * list. onRaceClicked logs the selection, builds the race info URL from the race id and passes it
 * to the navigator.
 */
package app.dalnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.DataState
import app.details.Race
import app.navigation.ContentUrls
import app.navigation.NavDirection
import app.navigation.Navigator
import app.races.GetRacesUseCase
import app.races.RaceDirection
import app.torsazo.DalnoLorAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dalnolor.DalnoLorState
import logging.Logger
import racing.RaceType

class DalnoLorPageViewModel(
    private val navigator: Navigator,
    private val getRacesUseCase: GetRacesUseCase,
    private val dalnoLorAnalytics: DalnoLorAnalytics
) : ViewModel() {

    val racesState: StateFlow<DalnoLorState> get() = mutableRacesState
    private val mutableRacesState = MutableStateFlow<DalnoLorState>(
        DalnoLorState.Loading
    )

    private var racesJob: Job? = null

    fun getRaces(raceType: RaceType, direction: RaceDirection) {
        // Cancelling the earlier load stops an older request from writing its races over the state
        // of a newer one.
        racesJob?.cancel()
        racesJob = viewModelScope.launch {
            mutableRacesState.emit(DalnoLorState.Loading)
            getRacesUseCase(raceType = raceType, direction = direction)
                .map { raceListDataState ->
                    if (raceListDataState is DataState.ResourceSuccess) {
                        raceListDataState.data
                    } else {
                        // Any state other than ResourceSuccess shows as Loaded with no races, not
                        // as a separate error state.
                        emptyList()
                    }
                }
                .catch {
                    Logger.warning("Something failed while getting the races in race directory")
                    // After this emit the flow completes, so a failure ends as Loaded(emptyList())
                    // and not as Loading.
                    emit(emptyList())
                }
                .collect { races -> mutableRacesState.emit(DalnoLorState.Loaded(races)) }
        }
    }

    fun onRaceClicked(race: Race) {
        dalnoLorAnalytics.trackRaceSelected(
            raceId = race.id,
            raceName = race.title ?: ""
        )

        Logger.info("Navigate to race: ${race.id}")

        val raceUrl = ContentUrls.raceInfoUrl(race.id)
        navigateToRace(path = raceUrl)
    }

    private fun navigateToRace(path: String) {
        navigator.navigate(NavDirection.UriDirection(path = path))
    }
}
