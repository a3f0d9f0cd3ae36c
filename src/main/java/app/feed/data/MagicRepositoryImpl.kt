/*
 * Requests a personalised feed through FeedRemoteDataSource and times the request with a
 * PerfTracer trace. A 401 response triggers one token refresh and then one more request.
 */
package app.feed.data

import app.feed.query2.PersonalisedFeedQuery
import feed.datasource.FeedRemoteDataSource
import perf.PerfTracer
import retrofit2.Response
import app.auth.repository.SonicTokenRepo

class MagicRepositoryImpl(
    private val dataSource: FeedRemoteDataSource,
    private val sonicTokenRepository: SonicTokenRepo
) : MagicRepository {

    /**
     * Status 401 is the only code that leads to a token refresh.
     */
    private val PERSONALISED_FEED_FAILED_CODE = 401

    private suspend fun fetchFeed(
        feedQuery: PersonalisedFeedQuery
    ): Response<Unit> {
        return dataSource.fetchFeed(feedQuery)
    }

    override suspend fun requestPersonalisedFeed(feedQuery: PersonalisedFeedQuery) {
        val perfTrace = PerfTracer.startTrace("RE_requestPersonalisedFeed")
        val response = fetchFeed(feedQuery)
        // Any other code, including other errors, stops the trace and returns without refreshing.
        if (response.code() != PERSONALISED_FEED_FAILED_CODE) {
            perfTrace.stop()
            return
        }
        sonicTokenRepository.refreshToken()
        fetchFeed(feedQuery) // Retry with the refreshed token.
        perfTrace.stop()
    }
}
