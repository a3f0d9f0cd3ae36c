/*
 * Loads a rider's page items from the repository into riderDetails, one load at a time. Each
 * loadRider cancels the one before it, and release cancels the current one.
 */
package com.cytario.tourmalet.procycling.riders.details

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

/** A rider's page; a failed load shows an empty page. */
class RiderDetailsViewModel @Inject constructor(
    private val repository: ProCyclingRepository,
) : ViewModel() {

    private val _riderDetails = MutableLiveData<List<ListItem>>()
    val riderDetails: LiveData<List<ListItem>> = _riderDetails

    private var loading: Job? = null

    fun loadRider(riderId: String, riderName: String?) {
        loading?.cancel()
        // Only the newest call's job is kept in loading, which is the one release stops.
        loading = viewModelScope.launch {
            _riderDetails.value = loadOrEmpty { repository.rider(riderId, riderName) }
        }
    }

    /** Stops a load still running when its screen goes. */
    fun release() {
        loading?.cancel()
    }
}
