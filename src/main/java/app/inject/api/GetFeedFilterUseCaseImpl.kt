/*
 * Turns the stream of a user's saved filters into a stream of feed tabs. execute reads the default
 * tabs and the custom filter titles once, then wraps the store's flow in FeedFilterFlow. That
 * flow's collector rewrites each emission: it prepends the latest filter, pairs each id with a
 * custom title, and drops ids that have no title. When an emission carries no filter list, the
 * default tabs are sent instead.
 */
package app.inject.api

import app.filters.FilterOptionsProvider
import app.filters2.ContentFilter
import app.filters2.PrefixFilter
import app.filters2.UserFilters
import app.userfilters.UserFilterStore
import perf.PerfTracer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetFeedFilterUseCaseImpl(
        private val lorviRaRepository: UserFilterStore,
        private val getFiltersUseCase: FilterOptionsProvider
) : GetFeedFilterUseCase {

    private val latestFilterId = "_latest_"

    /**
     * Nothing is read from upstream until collect is called, and each collect call collects
     * upstream again through a new FeedFilterFlowCollector.
     */
    class FeedFilterFlow(
            private val upstream: Flow<UserFilters>,
            private val feedFilterTabs: List<ContentFilter>,
            private val outer: GetFeedFilterUseCaseImpl,
            private val customFilters: Map<String, String>
    ) : Flow<List<ContentFilter>> {
        override suspend fun collect(collector: FlowCollector<List<ContentFilter>>) {
            upstream.collect(FeedFilterFlowCollector(collector, feedFilterTabs, outer, customFilters))
        }

        class FeedFilterFlowCollector<T>(
                private val collector: FlowCollector<List<ContentFilter>>,
                private val feedFilterTabs: List<ContentFilter>,
                private val outer: GetFeedFilterUseCaseImpl,
                private val customFilters: Map<String, String>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Example: saved [x] becomes [_latest_, x]; if customFilters holds a title only
                // for _latest_, one tab is emitted, while a null filter list emits feedFilterTabs
                // unchanged.
                val result = (value as UserFilters).getFilters()
                        ?.let { listUserFilters2 ->
                            outer.prependLatestFilter(listUserFilters2)
                        }
                        ?.map{
                            // look up the display id first, then the raw id
                            val displayFilter = PrefixFilter(it).toDisplayFilter()
                            // The display form is used as the tab id, and its title falls back to
                            // the raw id's entry.
                            Pair(displayFilter, customFilters[displayFilter] ?: customFilters[it])
                        }
                        ?.filter{
                            // Ids with no title under either key are removed here, which is what
                            // lets the non-null assertion below hold.
                            it.second != null
                        }
                        ?.map { pair ->
                            ContentFilter(
                                    pair.first,
                                    pair.second!!
                            )
                        }
                        ?: feedFilterTabs
                collector.emit(result)
            }
        }
    }

    /**
     * Returns the list unchanged if it already holds the latest id; otherwise it returns a new
     * list with that id at index 0, leaving the caller's list as it was.
     */
    private fun prependLatestFilter(listUserFilters: List<String>): List<String> {
        if (listUserFilters.contains(latestFilterId)) {
            return listUserFilters
        }
        return listUserFilters.toMutableList().apply {
            add(0, latestFilterId)
        }
    }

    /**
     * The trace times only the setup, because collection happens later, when a subscriber collects
     * the returned flow.
     */
    override fun execute(userId: String): Flow<List<ContentFilter>> {
        val trace = PerfTracer.start("UC_FeedFilter")
        // Default tabs, in the provider map's iteration order, used whenever an emission has no
        // saved filter list.
        val payloadBody = getFiltersUseCase.getFilters("feedFilterTabs").map {
            ContentFilter(it.key, it.value)
        }
        // Maps filter ids to titles; only ids found in this map reach the output.
        val customFilters = getFiltersUseCase.getFilters("customContentFilters")
        val flowFilters = lorviRaRepository.observeUserFilters(userId)
        val feedFilterFlow = FeedFilterFlow(flowFilters, payloadBody, this, customFilters)
        trace.stop()
        return feedFilterFlow
    }
}
