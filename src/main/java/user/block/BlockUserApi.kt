/*
 * Retrofit declaration of a POST that blocks the offender for the requesting user; both ids go in
 * the path, the token goes in a header, and a Response return exposes the HTTP status without
 * throwing.
 */
package user.block

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BlockUserApi {

    @POST("user/block/profile/{offenderFirebaseId}/for/{requestingUserFirebaseId}")
    suspend fun blockUser(
        @Header("X-Proxy-Authorization") bearerToken: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Path("offenderFirebaseId") offenderFirebaseId: String,
        @Path("requestingUserFirebaseId") requestingUserFirebaseId: String
    ): Response<Unit>
}
