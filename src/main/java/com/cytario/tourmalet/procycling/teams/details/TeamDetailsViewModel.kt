package com.cytario.tourmalet.procycling.teams.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytario.tourmalet.domain.pro.ListItem
import com.cytario.tourmalet.domain.pro.ProCyclingRepository
import com.cytario.tourmalet.procycling.utils.loadOrEmpty
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A team's page of the season, shared by its details, riders and bikes screens (each lists the
 * blocks it shows); a failed load shows an empty page.
 */
class TeamDetailsViewModel @Inject constructor(
    private val repository: ProCyclingRepository,
) : ViewModel() {

    private val _viewState = MutableLiveData<List<ListItem>>()
    val viewState: LiveData<List<ListItem>> = _viewState

    private var loading: Job? = null

    fun loadTeamDetails(teamId: String, year: Int) {
        loading?.cancel()
        loading = viewModelScope.launch {
            _viewState.value = loadOrEmpty { repository.team(teamId, year) }
        }
    }

    fun loadTeamBikes(teamId: String, year: Int) = loadTeamDetails(teamId, year)

    /** Stops a load still running when its screen goes. */
    fun onFragmentDestroyed() {
        loading?.cancel()
    }
}
