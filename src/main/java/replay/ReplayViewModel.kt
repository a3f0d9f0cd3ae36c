package replay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state4.PlaceholderContent as RaceTitleState
import app.watch.GetRaceInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The race screens' replay view model: the watch fragments create it through their injected
 * view model factory and hand it on as RaceScreenDependencies.analytics. The geo-restricted race
 * header asks it for the title of the race whose video is blocked.
 */
class ReplayViewModel @Inject constructor(
    private val getRaceInfoUseCase: GetRaceInfoUseCase,
) : ViewModel() {

    private val raceTitle = MutableStateFlow<RaceTitleState>(RaceTitleState.NoneContent)

    fun raceTitleFlow(): Flow<RaceTitleState> = raceTitle

    /**
     * Looks up the race of the blocked video; its title becomes DataContent, a race without a title
     * EmptyContent, and a failed lookup ErrorContent.
     */
    fun onGeoRestricted(videoId: String) {
        viewModelScope.launch {
            getRaceInfoUseCase.execute(videoId)
                .onSuccess { race ->
                    val title = race.title
                    raceTitle.value = if (title.isNullOrBlank()) RaceTitleState.EmptyContent else RaceTitleState.DataContent(title)
                }
                .onFailure { raceTitle.value = RaceTitleState.ErrorContent }
        }
    }
}
