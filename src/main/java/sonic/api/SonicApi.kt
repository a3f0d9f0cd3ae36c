package sonic.api

import com.cytario.tourmalet.base.data.model.CreateResponseDTO
import com.cytario.tourmalet.base.data.model.CreateSubscriptionDTO
import com.cytario.tourmalet.base.data.model.SonicProfileLanguageDTO
import com.cytario.tourmalet.base.data.model.SonicUserResponse
import com.cytario.tourmalet.base.data.model.SubscriptionsResponseDTO
import com.cytario.tourmalet.base.model.VideoDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import sonic.linking.LinkDeviceRequest

/**
 * The Sonic user endpoints SonicDataSourceImpl calls; each answer comes back as the raw Response
 * so the caller reads the status and the error body itself.
 */
interface SonicApi {

    @POST("users/me/linking")
    suspend fun postLinkingCode(@Body request: LinkDeviceRequest): Response<Unit>

    /** include names the related resources sent along (the payment method or the product). */
    @GET("users/me/subscriptions")
    suspend fun getSubscriptions(@Query("include") include: String): Response<SubscriptionsResponseDTO>

    @PATCH("users/me/profiles/{id}")
    suspend fun updateProfileLanguage(
        @Path("id") profileId: String,
        @Body profile: SonicProfileLanguageDTO
    ): Response<SonicProfileLanguageDTO>

    @GET("users/me")
    suspend fun getUser(): Response<SonicUserResponse>

    @POST("users/me/subscriptions")
    suspend fun createSubscription(@Body subscription: CreateSubscriptionDTO): Response<CreateResponseDTO>

    /** A video with what `include` names (e.g. its taxonomy nodes) in the document's included list. */
    @GET("content/videos/{id}")
    suspend fun getVideo(@Path("id") videoId: String, @Query("include") include: String): VideoDTO
}
