package app.state

import app.listing.RaceInfo

/** What the race info screen shows: nothing yet, loading, the race, or an error. */
sealed interface RaceInfoUiState {
    object Initial : RaceInfoUiState

    object Loading : RaceInfoUiState

    object Error : RaceInfoUiState

    data class Success(val raceInfo: RaceInfo) : RaceInfoUiState
}
