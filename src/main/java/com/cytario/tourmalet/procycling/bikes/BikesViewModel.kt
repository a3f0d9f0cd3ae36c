/*
 * Loads the bike list for a season and category and publishes it as LiveData. filterBikes stores
 * the category and then reloads. loadBikes reads the stored category, cancels any earlier load and
 * starts a new one.
 */
package com.cytario.tourmalet.procycling.bikes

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

/** The season's bikes of the chosen category; a failed load shows an empty list. */
class BikesViewModel @Inject constructor(
    private val repository: ProCyclingRepository,
) : ViewModel() {

    private val _bikes = MutableLiveData<List<ProListItem>>()
    val bikes: LiveData<List<ProListItem>> = _bikes

    var selectedFilter: String? = null
        private set

    private var loadJob: Job? = null

    fun filterBikes(category: String, year: Int) {
        selectedFilter = category
        loadBikes(year)
    }

    fun loadBikes(year: Int) {
        val category = selectedFilter
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = loadOrEmpty { repository.bikes(year, category) }
            // The isActive check stops a job cancelled by a newer load from writing its result
            // over the newer one.
            if (isActive) _bikes.value = result
        }
    }
}
