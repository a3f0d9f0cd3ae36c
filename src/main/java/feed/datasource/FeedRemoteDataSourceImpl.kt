package feed.datasource

import app.auth.datasource.TokenStore
import app.auth6.giHeader
import app.feed.PersonalFeedConfig
import app.feed.api.FeedApi
import app.feed3.PersonalisedFeedRequest
import app.feed.query2.PersonalisedFeedQuery
import retrofit2.Response

class FeedRemoteDataSourceImpl(
  private val magicAPI: FeedApi,
  private val localSonicTokenDataSource: TokenStore,
  private val requestResolver: PersonalFeedConfig,
) : FeedRemoteDataSource {
  /**
   * Both the URL and the token are read from their sources on every call, so a new value takes
   * effect on the next fetch. The query's filter and magic fields are sent as filter and
   * magic.
   */
  override suspend fun fetchFeed(feedQuery: PersonalisedFeedQuery): Response<Unit> {
    return magicAPI.fetchFeed(
      requestResolver.personalFeedUrl(),
      localSonicTokenDataSource.getToken().giHeader(),
      PersonalisedFeedRequest(
        firebaseId = feedQuery.firebaseID,
        limit = feedQuery.limit,
        prevOldest = feedQuery.prevOldest,
        forceLatest = feedQuery.forceLatest,
        filter = feedQuery.filter,
        lang = feedQuery.lang,
        magic = feedQuery.magic,
      ),
    )
  }
}
