/*
 * Retrofit declaration for the mention search endpoint.
 */
package mentions

import app.mention.MentionsResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * An API interface for fetching mentions.
 */
interface MentionsApi {

    /**
     * The leading slash resolves the path against the host root and drops any path in the base
     * URL. The search text goes in q.
     */
    @GET("/search/mention")
    suspend fun getUsernames(
        @Header("X-Proxy-Authorization") bearerToken: String,
        @Header(
            "Content-Type"
        ) contentType: String = "application/json",
        @Query("q") username: String,
    ): Response<MentionsResponseBody>
}
