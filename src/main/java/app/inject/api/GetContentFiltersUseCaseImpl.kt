/*
 * Builds a user's content filter list from their saved filter names and the store's full filter
 * map. Saved filters come first and are marked selected. The remaining filters follow and are
 * marked selected only when the store returns no saved list at all. Both loops write to one output
 * list, so the second loop relies on the first having run to skip filters that were already added.
 */
package app.inject.api

import app.filters2.ContentFilter
import app.filters2.PrefixFilter
import app.userfilters.UserFilterStore
import perf.PerfTracer

class GetContentFiltersUseCaseImpl(
    private val lorviRaRepository: UserFilterStore
) : GetContentFiltersUseCase {

    private val latestFilterId = "_latest_"

    override suspend fun execute(userId: String): List<ContentFilter> {
        val trace = PerfTracer.start("UC_ContentFilters")
        val filtersSelected = mutableListOf<ContentFilter>()
        // A failed read yields an empty list rather than null, so every remaining filter added
        // below ends up unselected.
        val filterTextToSelected = try {
            lorviRaRepository.getUserFilters(userId).getFilters()
        } catch (e: Exception) {
            emptyList<String>()
        }
        val allFilters = lorviRaRepository.getAllUserFilters();

        filterTextToSelected?.forEach {
            // Tries the query form of the saved name first, then its prefix-stripped form; a name
            // that matches neither key is dropped.
            val filter = allFilters[PrefixFilter(it).toQueryFilter()]
                ?: allFilters[PrefixFilter(it).removePrefix()]
            // The latest filter is never added as a saved selection.
            if (filter != null && filter.id != latestFilterId) {
                filtersSelected.add(
                    filter.copy(selected = true)
                )
            }
        }

        // Example: if the saved names resolve to filter a and the map holds a, b and _latest_, the
        // result is a (selected) followed by b (unselected).
        allFilters.forEach {
            val filterList = filterTextToSelected ?: emptyList()
            // Skips the latest key and its _re variant, any key that appears raw in the saved
            // list, and any filter whose id the first loop already added.
            if (it.key != latestFilterId && it.key != "_re$latestFilterId" && !filterList.contains(it.key) &&
                filtersSelected.none { selectedFilter -> selectedFilter.id == it.value.id }
            ) {
                filtersSelected.add(
                    it.value.copy(selected = filterTextToSelected == null)
                )
            }
        }
        trace.stop()
        return filtersSelected
    }
}
