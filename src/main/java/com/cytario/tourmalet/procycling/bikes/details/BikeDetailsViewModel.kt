/*
 * Holds one bike's page rows as LiveData for its screen. Each loadBikeDetails call cancels the
 * load before it and launches a new one in viewModelScope. clear cancels the running load without
 * waiting for the ViewModel itself to be cleared.
 */
package com.cytario.tourmalet.procycling.bikes.details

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

/** A bike's page; a failed load shows an empty page. */
class BikeDetailsViewModel @Inject constructor(
    private val repository: ProCyclingRepository,
) : ViewModel() {

    private val bikeDetails = MutableLiveData<List<ListItem>>()

    private var loading: Job? = null

    fun getBikeDetails(): LiveData<List<ListItem>> = bikeDetails

    fun loadBikeDetails(bikeId: String) {
        loading?.cancel()
        loading = viewModelScope.launch {
            bikeDetails.value = loadOrEmpty { repository.bike(bikeId) }
        }
    }

    /** Stops a load still running when its screen goes. */
    fun clear() {
        loading?.cancel()
    }
}
