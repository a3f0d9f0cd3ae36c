/*
 * Declares the Retrofit endpoints of a JSON:API content service, each returning an RxJava Single,
 * Flowable or Completable that makes the HTTP call when subscribed. Most responses are parsed into
 * JSONAPIDocument wrappers around model types; related resources are embedded through the include
 * parameter, and extra computed fields are requested through decorators. Reads cover CMS routes,
 * pages, links, collections, videos, channels, realms, configs and user data, while writes cover
 * profiles, favorites, custom attribute namespaces and playback reports. Kotlin fills in default
 * arguments before the call reaches the Retrofit proxy, so callers may leave out include and
 * decorators.
 */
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
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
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

interface SonicService {
    /**
     * Paths that start with a slash resolve against the base URL's host root, while paths without
     * one, such as "cms/collections/{id}", are appended to the base URL's own path, so the two
     * styles reach different URLs when the base URL has a path. Retrofit leaves null query values
     * out of the request, so an omitted collectionId, algorithm or pageSize sends no parameter at
     * all.
     */
    @GET("/cms/recommendations/nextVideos")
    fun getNextVideos(
        @Query("videoId") videoId: String,
        @Query("collectionId") collectionId: String? = null,
        @Query("algorithm") algorithm: String? = null,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String = "images,show,taxonomyNodes,taxonomyNodes.images,ratings,ratings.images,ratingDescriptors,ratingDescriptors.images",
        @Query("decorators") decorator: String = "viewingHistory,isFavorite,playbackAllowed"
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * The path value is marked encoded, so slashes in additionalUrl stay literal: "/shows/abc"
     * requests /cms/routes/shows/abc. Each entry of additionalFilters becomes one more query
     * parameter.
     */
    @GET("/cms/routes{additionalUrl}")
    fun getRouteByProvidedURL(
        @Path(value = "additionalUrl", encoded = true) additionalUrl: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
        @QueryMap additionalFilters: Map<String, String>
    ): Single<JSONAPIDocument<SRoute>>

    /**
     * This is the same endpoint as getCollection, with arbitrary query parameters added from
     * filters. The Flowable emits the single parsed document and then completes.
     */
    @GET("cms/collections/{id}")
    fun getCollectionByFilters(
        @Path("id") id: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
        @QueryMap filters: Map<String, String>
    ): Flowable<JSONAPIDocument<SCollection>>

    @GET("/cms/links/{alias}")
    fun getLink(
        @Path("alias") id: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
    ): Single<JSONAPIDocument<SLink>>

    @GET("/cms/pages/{alias}")
    fun getPageByAlias(
        @Path("alias") id: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
    ): Single<JSONAPIDocument<SPage>>

    /**
     * The device description is sent in the x-device-info header, and realm and deviceId are sent
     * as query parameters.
     */
    @GET("token")
    fun getToken(
        @Header("x-device-info") deviceInfoHeader: String,
        @Query("realm") realm: String,
        @Query("deviceId") deviceId: String
    ): Single<JSONAPIDocument<SToken>>

    /**
     * The brand filter uses JSON:API bracket syntax and goes out as filter[brand]=value.
     */
    @GET("/realms")
    fun getRealms(@Query("filter[brand]") brand: String): Single<JSONAPIDocument<List<SRealm>>>

    @GET("cms/collections/{id}")
    fun getCollection(
        @Path("id") id: String,
        @Query("include") includes: String = "default",
        @Query("decorators") decorator: String = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed",
    ): Flowable<JSONAPIDocument<SCollection>>
    /**
     * includes has no default, so each caller chooses which relationships are embedded in the
     * video document.
     */
    @GET("content/videos/{id}")
    fun getVideo(
        @Path("id") id: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors",
    ): Flowable<JSONAPIDocument<SVideo>>

    @GET("content/videos/{showAltId}/activeVideoForShow")
    fun getActiveVideoForShow(
        @Path("showAltId") showAltId: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors",
    ): Single<JSONAPIDocument<SVideo>>

    /**
     * The include list is fixed inside the relative URL; Retrofit keeps that query string and
     * appends decorators after it.
     */
    @GET("content/channels/{id}?include=images,taxonomyNodes")
    fun getChannel(
        @Path("id") id: String,
        @Query("decorators") decorator: String =
            "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors"
    ): Flowable<JSONAPIDocument<SChannel>>

    @GET("users/me")
    fun getUser(): Flowable<JSONAPIDocument<SUser>>

    @GET("users/me/partners")
    fun getPartners(): Flowable<JSONAPIDocument<List<SPartnerAttributes>>>

    @PATCH("users/me/profiles/{id}")
    fun updateProfile(
        @Path("id") profileId: String,
        @Body body: JsonObject
    ): Single<JSONAPIDocument<SProfile>>

    @GET("cms/configs/{config}")
    fun getConfig(@Path("config") config: String): Single<JSONAPIDocument<SConfig>>

    /**
     * The Completable carries no body: it completes on a successful status and signals an error
     * otherwise. type and id fill two consecutive path segments after favorites.
     */
    @POST("users/me/favorites/{type}/{id}")
    fun addFavorite(@Path("type") type: String, @Path("id") id: String): Completable

    @DELETE("users/me/favorites/{type}/{id}")
    fun removeFavorite(@Path("type") type: String, @Path("id") id: String): Completable

    @GET("entitlements/userEntitlementsSummary/me")
    fun getEntitlementsSummary(): Single<JSONAPIDocument<SUserEntitlementsSummary>>

    @POST("playback/v3/videoPlaybackInfo")
    fun requestVideoPlaybackInfo(@Body playbackInfo: SVideoPlaybackInfo): Flowable<JSONAPIDocument<SVideoPlaybackV3>>

    /**
     * This hits the same endpoint as requestVideoPlaybackInfo, except that the deviceInfoHeader
     * value is sent as the adobe-subject-token header.
     */
    @POST("playback/v3/videoPlaybackInfo")
    fun requestVideoPlayback(
        @Header("adobe-subject-token") deviceInfoHeader: String,
        @Body playbackInfo: SVideoPlaybackInfo
    ): Flowable<JSONAPIDocument<SVideoPlaybackV3>>

    @POST("playback/v3/channelPlaybackInfo")
    fun requestChannelPlayback(@Body playbackInfo: SChannelPlaybackInfo): Flowable<JSONAPIDocument<SChannelPlaybackV3>>

    @GET("users/me/customAttributes/player")
    fun getUserPlayerAttributes(): Flowable<JSONAPIDocument<SUserPlayerAttributes>>

    /**
     * The body replaces the attributes under the fixed player namespace, whereas the V2 methods
     * below take any namespace.
     */
    @PUT("users/me/customAttributes/player")
    fun updateUserPlayerAttributes(@Body body: JSONAPIDocument<SUserPlayerAttributes>): Flowable<JSONAPIDocument<SUserPlayerAttributes>>

    @GET("users/me/customAttributes/{namespace}")
    fun getCustomAttributes(@Path("namespace") namespace: String): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    @PUT("users/me/customAttributes/{namespace}")
    fun updateCustomAttributes(
        @Path("namespace") namespace: String,
        @Body body: JSONAPIDocument<SUserPlayerAttributesV2>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    /**
     * The body is an SUserPlayerAttributesV2Update, but the response is parsed as the full
     * SUserPlayerAttributesV2 type.
     */
    @PATCH("users/me/customAttributes/{namespace}")
    fun patchCustomAttributes(
        @Path("namespace") namespace: String,
        @Body body: JSONAPIDocument<SUserPlayerAttributesV2Update>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    /**
     * positionMs goes out as the position query parameter, in milliseconds. The report methods
     * parse the response straight into SPlaybackReport rather than a JSONAPIDocument.
     */
    @POST("playback/report/video/{videoId}")
    fun reportVideoPlayback(@Path("videoId") videoId: String, @Query("position") positionMs: Long):
        Single<SPlaybackReport>

    @PUT("playback/report/video/{videoId}")
    fun updateVideoReport(@Path("videoId") videoId: String, @Query("position") positionMs: Long): Single<SPlaybackReport>

    /**
     * Channel reports carry no position. The Kotlin parameter named videoId fills the channelId
     * path segment.
     */
    @POST("playback/report/channel/{channelId}")
    fun reportChannelPlayback(@Path("channelId") videoId: String): Single<SPlaybackReport>

    @PUT("playback/report/channel/{channelId}")
    fun updateChannelReport(@Path("channelId") videoId: String): Single<SPlaybackReport>
}
