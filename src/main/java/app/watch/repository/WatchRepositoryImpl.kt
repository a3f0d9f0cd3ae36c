/*
 * Times each call to the race video data source with a PerfTracer trace named per operation, and
 * passes the data source's results back, turning video details into a go-to-race link. Race lists
 * are observed as a flow that is retried after failures and moved onto the injected dispatcher.
 * Only observeRaces uses that dispatcher; the other calls run in the caller's context.
 */
package app.watch.repository

import app.watch.data.RaceVideoDataSource
import app.feed.contract.RaceVideoSource
import perf.PerfTracer
import app.result.Result as Resource
import performance.PerformanceMonitor
import app.tracing.traceFlow
import app.link.DynamicLink.GoToRaceLink as DynamicLink
import app.details.Race
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry

/**
 * A repository class exposing APIs to access information related to the `Watch` feature
 */
class WatchRepositoryImpl(
    private var watchDataSource: RaceVideoDataSource,
    private val monitor: PerformanceMonitor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RaceVideoSource {

    override suspend fun getVideoUrl(videoId: String): Result<String> {
        val trace = PerfTracer.start("RE_GetVideoRoute")
        val result = watchDataSource.getVideoUrl(videoId)
        trace.stop()
        return result
    }

    /**
     * Only a success is mapped, by putting the loaded details' url() into the link; a failure
     * passes through unchanged. The trace stops after the mapping, so its time includes it.
     */
    override suspend fun getVideoDetails(videoId: String): Result<DynamicLink> {
        val trace = PerfTracer.start("RE_GetDynamicLink")
        val result = watchDataSource.getVideoDetails(videoId)
        val dynamicLink = result.map {
            DynamicLink(
                url = it.url()
            )
        }
        trace.stop()

        return dynamicLink
    }

    override suspend fun getVideoInfo(videoId: String): Result<Race> {
        val trace = PerfTracer.start("RE_GetRaceInfo")
        val result = watchDataSource.getVideoMetadata(videoId)
        trace.stop()

        return result
    }

    override fun observeRaces(
        raceType: String,
        comingRaces: Boolean,
        limit: Long
    ): Flow<Resource<List<Race>>> {
        val races = watchDataSource.observeRaceVideos(
            raceType = raceType,
            comingRaces = comingRaces,
            limitResults = limit
        ).retry(10) {
            // Waits a second before each retry
            val shouldRetry = it is Exception
            // For each of the first 10 failures this waits 1000 ms before answering, even when it
            // then declines to retry. So a flow that fails 11 times waits about 10 s before the
            // last error reaches the collector.
            delay(1000L)
            shouldRetry
        }.flowOn(dispatcher)

        return traceFlow(races, monitor, "RE_observeRaces")
    }
}
