/*
 * Declares a Retrofit suspend call that issues an HTTP DELETE to posts/{postId}.
 */
package app.feed.api

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface PostApi {
    @DELETE("posts/{postId}")
    suspend fun getPost(@Path("postId") postId: String): Response<Unit>
}
