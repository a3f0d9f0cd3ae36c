package mentions

import app.mention.MentionsResponseBody
import pt0.a0_2
import tt0.f_2
import tt0.i_2
import tt0.t_2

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
