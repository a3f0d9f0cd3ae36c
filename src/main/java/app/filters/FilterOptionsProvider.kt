/*
 * Fetches a remote config string by key, parses it into filter records, drops the ones failing
 * their own validity check, sorts the rest by order and returns them as an insertion-ordered map
 * from id to display-name key. The work is timed by a performance trace that starts on entry and
 * stops just before returning.
 */
package app.filters

import com.cytario.teide.configurations.data.model.FilterDTO
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import perf.PerfTracer

class FilterOptionsProvider(
    private var remoteConfigMapper: RemoteConfigParser,
    private val remoteConfigReader: RemoteConfigReader
) {

    fun getFilters(filterKey: String): LinkedHashMap<String, String> {
        val trace = PerfTracer.startTrace("UC_GetFilters")
        val result = LinkedHashMap<String, String>()
        val filtersFromConfig = remoteConfigMapper.parseFilters(remoteConfigReader.getString(filterKey))

        val validFilters = filtersFromConfig.filter { it.isValid() }
        val sortedFilters = validFilters.sortedWith(OrderComparator())

        // If two filters share an id, the later one's display key replaces the earlier value, but
        // the entry keeps its first sorted position.
        val filtersMap = sortedFilters.associate {
            (it.id!! to it.displayNameKey!!)
        }

        result.putAll(filtersMap)

        trace.stop()
        return result
    }

    /**
     * Orders filters by ascending order value; because sortedWith is stable, equal orders keep
     * their config order.
     */
    internal class OrderComparator : Comparator<FilterDTO> {
        override fun compare(lhs: FilterDTO, rhs: FilterDTO): Int {
            val o1 = lhs.order!!
            val o2 = rhs.order!!
            return compareValues(o1, o2)
        }
    }
}
