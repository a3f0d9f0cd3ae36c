/*
 * Serves watch feed items for a details query by streaming data-source results, wrapping the
 * stream with the performance monitor under a fixed label, and flattening each emitted batch of
 * DTOs into domain items.
 */
package app.watch2

import app.details.DetailsQuery
import app.feed.FeedSource
import app.model.WatchItem
import app.monitoring.monitor
import app.parser.WatchDomainParser
import performance.PerformanceMonitor
import di.factory.WatchFeedDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class WatchFeedRepository(
    private val dataSource: WatchFeedDataSource,
    private val watchDomainParser: WatchDomainParser,
    private val monitor: PerformanceMonitor
) : FeedSource {
    override fun fetch(query: DetailsQuery): Flow<List<WatchItem>> {
        return dataSource.fetch(query)
            .monitor(monitor, "re_watch_feed_fetch")
            .map { dtos ->
                dtos.flatMap {
                    // Each DTO may map to zero or more WatchItems; flatMap joins them in order, so
                    // an empty batch emits an empty list.
                    watchDomainParser.mapper().invoke(it)
                }
            }
    }
}
