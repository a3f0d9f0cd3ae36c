/*
 * Holds the filter tabs and the chosen filter value for the race screen, and sends category
 * choices to analytics. fetchFiltersIfEmpty moves the filters state from Idle to Loading, then to
 * Loaded or Error. The chosen filter is kept apart from that state in its own flow, which starts
 * as an empty string.
 */
package app.dalnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filters.FilterOptionsProvider
import app.torsazo.RaceCategory
import app.torsazo.DalnoLorAnalytics
import filters.FiltersState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import javax.inject.Inject

class DalnoLorViewModel @Inject constructor(
    private val dalnoLorAnalytics: DalnoLorAnalytics,
    private val getFiltersUseCase: FilterOptionsProvider
) : ViewModel() {

    val filtersState: StateFlow<FiltersState> get() = mutableFiltersState

    private val mutableFiltersState: MutableStateFlow<FiltersState> =
        MutableStateFlow(FiltersState.Idle)

    val currentFilter: StateFlow<String> get() = mutableCurrentFilter

    private val mutableCurrentFilter: MutableStateFlow<String> =
        MutableStateFlow("")

    fun fetchFiltersIfEmpty() {
        // Only Idle starts a load, so a Loading, Loaded or Error state makes the call do nothing.
        // An Error is never set back to Idle here, so this method does not retry after a failure.
        if (mutableFiltersState.value !is FiltersState.Idle) return

        // Loading is set before the coroutine starts, so a second call made right away returns
        // early and does not start a second load.
        mutableFiltersState.value = FiltersState.Loading
        viewModelScope.launch {
            try {
                val filters = getFiltersUseCase.getFilters("galleryFilterTabs")
                    .filterKeys { it != "shows" && it != "news" }
                mutableFiltersState.emit(FiltersState.Loaded(filters))
            } catch (e: Exception) {
                Logger.warning("Could not load race filters: $e")
                mutableFiltersState.emit(FiltersState.Error)
            }
        }
    }

    fun setCurrentFilter(filterValue: String) {
        // The new value is set inside a coroutine, so readers see it after this call returns, not
        // during it.
        viewModelScope.launch { mutableCurrentFilter.emit(filterValue) }
    }

    fun selectPrevious() {
        dalnoLorAnalytics.trackCategory(RaceCategory.Previous)
    }

    fun selectUpcoming() {
        dalnoLorAnalytics.trackCategory(RaceCategory.Upcoming)
    }


}
