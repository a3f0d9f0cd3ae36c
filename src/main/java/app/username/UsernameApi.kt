/*
 * A Retrofit API for usernames: a POST that returns a UsernameResponse, and a GET that checks a
 * first and last name and returns only the HTTP status.
 */
package app.username

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UsernameApi {

    /**
     * Retrofit leaves out query parameters whose value is null, so only the arguments a caller
     * sets are sent.
     */
    @POST("user/username")
    suspend fun username(
        @Query("username") username: String? = null,
        @Query("email") email: String? = null,
        @Query("save") save: Boolean? = null,
    ): Response<UsernameResponse>

    @GET("user/displayname_valid")
    suspend fun checkDisplayNameValid(
        @Query("firstname") firstname: String,
        @Query("lastname") lastname: String,
    ): Response<Unit>
}
