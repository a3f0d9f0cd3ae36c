package app.watch

import app.details.ActivityTab
import app.feed.model.FeedFilter
import app.filters.FilterOptionsProvider
import perf.PerfTracer

class WatchFilterResolver(
    private val filtersRepository: FilterOptionsProvider,
) {
    /**
     * Builds the tab list for the watch screen.
     *
     * If [raceActivityTabs] is provided, only the tabs whose id is a known filter option are kept.
     *
     * If it is null or empty, the tabs are derived from the filter options instead.
     *
     * When [magicFilterId] is not empty, reserved tab ids are replaced with it.
     */
    fun resolveWatchFilters(
        magicFilterId: String,
        raceActivityTabs: List<ActivityTab>?,
    ): List<ActivityTab> {
        val trace = PerfTracer.startTrace("UC_GetWatchFilter")
        // Map from filter id to loc key. It is used both to check the passed tabs and to build the
        // fallback list.
        val filtersMap = filtersRepository.getFilters("raceActivityTabs")

        var filters =
            if (raceActivityTabs.isNullOrEmpty()) {
                // Fallback: no tab data passed — derive tabs from the filter options.
                filtersMap.map { (id, loc) -> ActivityTab(id, loc, emptyList()) }
            } else {
                // Keep only the tabs whose id is known to the filter options.
                raceActivityTabs.filter { tab -> filtersMap.containsKey(tab.id) }
            }

        // takeIf gives null when magicFilterId is empty, so the elvis keeps the list unchanged.
        filters =
            filters.takeIf { magicFilterId.isNotEmpty() }?.map { filter ->
                if (FeedFilter.isReserved(filter.id)) {
                    // Only the id is swapped; locKey and packages are kept.
                    ActivityTab(magicFilterId, filter.locKey, filter.packages)
                } else {
                    filter
                }
            } ?: filters
        trace.stop()

        return filters
    }
}
