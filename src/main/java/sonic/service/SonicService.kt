package sonic.service

import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRealm
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.gson.JsonObject as n_2
import io.reactivex.Completable
import io.reactivex.Flowable as i_2
import io.reactivex.Single as w_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths starting with "/" resolve from the host root and drop any path on the base URL. The others
 * are appended to the base URL's path, so the two groups can reach different prefixes.
 */
interface SonicService {
    /**
     * pageSize has no default, so every caller must pass it. A null value leaves page[size] out of
     * the query.
     */
    @GET("/cms/recommendations/nextVideos")
    fun getNextVideos(
        @Query("videoId") videoId: String,
        @Query("collectionId") collectionId: String? = null,
        @Query("algorithm") algorithm: String? = null,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String = "images,show,taxonomyNodes,taxonomyNodes.images,ratings,ratings.images,ratingDescriptors,ratingDescriptors.images",
        @Query("decorators") decorator: String = "viewingHistory,isFavorite,playbackAllowed"
    ): w_2<JSONAPIDocument<List<SVideo>>>

    /**
     * No slash separates "routes" from the placeholder, so additionalUrl must start with "/".
     * encoded = true keeps its slashes from being escaped, so "/shows/abc" requests
     * /cms/routes/shows/abc.
     */
    @GET("/cms/routes{additionalUrl}")
    fun getRouteByProvidedURL(
        @Path(value = "additionalUrl", encoded = true) additionalUrl: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
        @QueryMap additionalFilters: Map<String, String>
    ): w_2<JSONAPIDocument<SRoute>>

    /**
     * Each entry of filters is added as one more query parameter after include and decorators.
     */
    @GET("cms/collections/{id}")
    fun getCollectionByFilters(
        @Path("id") id: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
        @QueryMap filters: Map<String, String>
    ): i_2<JSONAPIDocument<SCollection>>

    @GET("/cms/links/{alias}")
    fun getLink(
        @Path("alias") id: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
    ): w_2<JSONAPIDocument<SLink>>

    @GET("/cms/pages/{alias}")
    fun getPageByAlias(
        @Path("alias") id: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
    ): w_2<JSONAPIDocument<SPage>>

    @GET("token")
    fun getToken(
        @Header("x-device-info") deviceInfoHeader: String,
        @Query("realm") realm: String,
        @Query("deviceId") deviceId: String
    ): w_2<JSONAPIDocument<SToken>>

    @GET("/realms")
    fun getRealms(@Query("filter[brand]") brand: String): w_2<JSONAPIDocument<List<SRealm>>>

    @GET("cms/collections/{id}")
    fun getCollection(
        @Path("id") id: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
    ): i_2<JSONAPIDocument<SCollection>>
    /**
     * includes has no default, so every caller must supply it.
     */
    @GET("content/videos/{id}")
    fun getVideo(
        @Path("id") id: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors",
    ): i_2<JSONAPIDocument<SVideo>>

    @GET("content/videos/{showAltId}/activeVideoForShow")
    fun getActiveVideoForShow(
        @Path("showAltId") showAltId: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors",
    ): w_2<JSONAPIDocument<SVideo>>

    /**
     * include is fixed in the URL, so callers cannot change it for this request.
     */
    @GET("content/channels/{id}?include=images,taxonomyNodes")
    fun getChannel(
        @Path("id") id: String,
        @Query("decorators") decorator: String =
            "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors"
    ): i_2<JSONAPIDocument<SChannel>>

    @GET("users/me")
    fun getUser(): i_2<JSONAPIDocument<SUser>>

    @GET("users/me/partners")
    fun getPartners(): i_2<JSONAPIDocument<List<SPartnerAttributes>>>

    @PATCH("users/me/profiles/{id}")
    fun updateProfile(
        @Path("id") profileId: String,
        @Body body: n_2
    ): w_2<JSONAPIDocument<SProfile>>

    @GET("cms/configs/{config}")
    fun getConfig(@Path("config") config: String): w_2<JSONAPIDocument<SConfig>>

    /**
     * Only success or failure is reported, and no response body is read.
     */
    @POST("users/me/favorites/{type}/{id}")
    fun addFavorite(@Path("type") type: String, @Path("id") id: String): Completable

    @DELETE("users/me/favorites/{type}/{id}")
    fun removeFavorite(@Path("type") type: String, @Path("id") id: String): Completable

    @GET("entitlements/userEntitlementsSummary/me")
    fun getEntitlementsSummary(): w_2<JSONAPIDocument<SUserEntitlementsSummary>>

    /**
     * This is the same endpoint as requestVideoPlayback but sends no adobe-subject-token header.
     */
    @POST("playback/v3/videoPlaybackInfo")
    fun requestVideoPlaybackInfo(@Body playbackInfo: SVideoPlaybackInfo): i_2<JSONAPIDocument<SVideoPlaybackV3>>

    /**
     * deviceInfoHeader is sent as the value of the adobe-subject-token header.
     */
    @POST("playback/v3/videoPlaybackInfo")
    fun requestVideoPlayback(
        @Header("adobe-subject-token") deviceInfoHeader: String,
        @Body playbackInfo: SVideoPlaybackInfo
    ): i_2<JSONAPIDocument<SVideoPlaybackV3>>

    @POST("playback/v3/channelPlaybackInfo")
    fun requestChannelPlayback(@Body playbackInfo: SChannelPlaybackInfo): i_2<JSONAPIDocument<SChannelPlaybackV3>>

    @GET("users/me/customAttributes/player")
    fun getUserPlayerAttributes(): i_2<JSONAPIDocument<SUserPlayerAttributes>>

    /**
     * This PUT sends the whole player attributes document.
     */
    @PUT("users/me/customAttributes/player")
    fun updateUserPlayerAttributes(@Body body: JSONAPIDocument<SUserPlayerAttributes>): i_2<JSONAPIDocument<SUserPlayerAttributes>>

    @GET("users/me/customAttributes/{namespace}")
    fun getCustomAttributes(@Path("namespace") namespace: String): i_2<JSONAPIDocument<SUserPlayerAttributesV2>>

    @PUT("users/me/customAttributes/{namespace}")
    fun updateCustomAttributes(
        @Path("namespace") namespace: String,
        @Body body: JSONAPIDocument<SUserPlayerAttributesV2>
    ): i_2<JSONAPIDocument<SUserPlayerAttributesV2>>

    /**
     * This PATCH sends an update document, while updateCustomAttributes PUTs the full one.
     */
    @PATCH("users/me/customAttributes/{namespace}")
    fun patchCustomAttributes(
        @Path("namespace") namespace: String,
        @Body body: JSONAPIDocument<SUserPlayerAttributesV2Update>
    ): i_2<JSONAPIDocument<SUserPlayerAttributesV2>>

    /**
     * POST starts a report and updateVideoReport PUTs to the same path. positionMs is in
     * milliseconds.
     */
    @POST("playback/report/video/{videoId}")
    fun reportVideoPlayback(@Path("videoId") videoId: String, @Query("position") positionMs: Long):
        w_2<SPlaybackReport>

    @PUT("playback/report/video/{videoId}")
    fun updateVideoReport(@Path("videoId") videoId: String, @Query("position") positionMs: Long): w_2<SPlaybackReport>

    /**
     * The parameter is named videoId, but it fills the channelId segment.
     */
    @POST("playback/report/channel/{channelId}")
    fun reportChannelPlayback(@Path("channelId") videoId: String): w_2<SPlaybackReport>

    @PUT("playback/report/channel/{channelId}")
    fun updateChannelReport(@Path("channelId") videoId: String): w_2<SPlaybackReport>
}
