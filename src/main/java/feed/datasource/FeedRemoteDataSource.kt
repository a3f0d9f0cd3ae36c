/*
 * Contract for fetching the personalised feed for a query over HTTP.
 */
package feed.datasource

import app.feed.query2.PersonalisedFeedQuery
import retrofit2.Response

interface FeedRemoteDataSource {
  suspend fun fetchFeed(feedQuery: PersonalisedFeedQuery): Response<Unit>
}
