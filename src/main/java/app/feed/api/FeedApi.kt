/*
 * Declares a Retrofit call that POSTs a PersonalisedFeedRequest body to a caller-supplied full
 * URL, sending the token in the X-Proxy-Authorization header and discarding the response body.
 */
package app.feed.api

import app.feed3.PersonalisedFeedRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface FeedApi {
    @POST
    suspend fun fetchFeed(
        @Url url: String,
        @Header("X-Proxy-Authorization") giToken: String,
        @Body personalisedFeedRequest: PersonalisedFeedRequest
    ): Response<Unit>
}
