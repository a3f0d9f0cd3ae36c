/*
 * Describes three post calls to Retrofit. Each suspends and returns a Response, so a non-2xx
 * status arrives as an unsuccessful Response rather than an exception, while network failures
 * still throw.
 */
package app.upload.api

import com.cytario.tourmalet.uploaddata.v3.model.technology.ContentItemRequestDTO
import com.cytario.tourmalet.uploaddata.v3.model.technology.CreatedPostSuccessfullyResponseDTO
import com.cytario.tourmalet.uploaddata.v3.model.types.PostTypeDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/** The social gateway's post endpoints that the uploader uses (paths relative to ".../social/"). */
interface UploadAPI {
    @POST("posts")
    suspend fun createPost(@Body request: ContentItemRequestDTO): Response<CreatedPostSuccessfullyResponseDTO>

    /**
     * The body is ignored, and only the status shows success.
     */
    @PATCH("posts/{postId}")
    suspend fun updatePost(
        @Path("postId") postId: String,
        @Body request: ContentItemRequestDTO
    ): Response<Unit>

    @GET("posts/types")
    suspend fun getPostTypes(): Response<List<PostTypeDTO>>
}
