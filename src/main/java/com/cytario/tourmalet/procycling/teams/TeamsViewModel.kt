/*
 * Holds the teams list as LiveData. onFilterSelected stores the filter and reloads, and each
 * loadTeams cancels the load before it, so only one runs.
 */
package com.cytario.tourmalet.procycling.teams

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytario.tourmalet.domain.pro.ProCyclingRepository
import com.cytario.tourmalet.domain.pro.model.ProListItem
import com.cytario.tourmalet.procycling.utils.loadOrEmpty
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/** The season's teams of the chosen category; a failed load shows an empty list. */
class TeamsViewModel @Inject constructor(
    private val repository: ProCyclingRepository,
) : ViewModel() {

    private val _items = MutableLiveData<List<ProListItem>>()
    val items: LiveData<List<ProListItem>> = _items

    var selectedFilter: String? = null
        private set

    private var loadJob: Job? = null

    fun onFilterSelected(filter: String, year: Int) {
        selectedFilter = filter
        loadTeams(year)
    }

    fun loadTeams(year: Int) {
        // Captured before launch, so this load keeps its filter if another is picked meanwhile;
        // null until one is chosen.
        val category = selectedFilter
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val teams = loadOrEmpty { repository.teams(year, category) }
            // Throws CancellationException when a newer call has cancelled this job, ending it
            // before it can overwrite the list.
            ensureActive()
            _items.value = teams
        }
    }
}
