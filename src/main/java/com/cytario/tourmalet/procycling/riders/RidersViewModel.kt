/*
 * Holds the riders list as LiveData. onTabSelected stores the tab and reloads, and loadRiders
 * cancels any earlier load before starting its own, so one runs at a time.
 */
package com.cytario.tourmalet.procycling.riders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cytario.tourmalet.domain.pro.ProCyclingRepository
import com.cytario.tourmalet.domain.pro.model.ProListItem
import com.cytario.tourmalet.procycling.utils.loadOrEmpty
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** The season's riders of the chosen tab; a failed load shows an empty list. */
class RidersViewModel @Inject constructor(
    private val repository: ProCyclingRepository,
) : ViewModel() {

    private val riders = MutableLiveData<List<ProListItem>>()

    private var selectedTab: String? = null

    private var ridersJob: Job? = null

    fun getRiders(): LiveData<List<ProListItem>> = riders

    fun getSelectedTab(): String? = selectedTab

    fun onTabSelected(tabName: String, year: Int) {
        selectedTab = tabName
        loadRiders(year)
    }

    fun loadRiders(year: Int) {
        // The tab is read before launching, so this load keeps its category even if another tab is
        // chosen meanwhile. Before any tab is chosen, the category is null.
        val category = selectedTab
        ridersJob?.cancel()
        ridersJob = viewModelScope.launch {
            val result = loadOrEmpty { repository.riders(year, category) }
            // A load cancelled by a newer call does not publish, so an older result cannot replace
            // a newer one.
            if (isActive) riders.value = result
        }
    }
}
