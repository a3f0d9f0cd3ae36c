package mentions

import app.mention.MentionsResponseBody
import retrofit2.Response as a0_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.Query as t_2

/**
 * An API interface for fetching mentions.
 */
interface MentionsApi {

    /**
     * Content-Type defaults to JSON, so callers pass only the token and query text.
     */
    @f_2("/search/mention")
    suspend fun getUsernames(
        @i_2("X-Proxy-Authorization") bearerToken: String,
        @i_2(
            "Content-Type"
        ) contentType: String = "application/json",
        @t_2("q") username: String,
    ): a0_2<MentionsResponseBody>
}
