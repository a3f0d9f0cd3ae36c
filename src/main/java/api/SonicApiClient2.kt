/*
 * Wraps a Retrofit-created SonicService in Rx streams for config, content lookup, playback, user
 * profile and playback-report calls. Most calls pass through a transformer from the shared
 * ErrorTransformerFactory, and several of them retry up to three times. Playback requests are
 * joined with their channel or video metadata through combineLatest, and a failed playback request
 * turns into an item that carries its ApiError instead of ending the stream. Login tokens from
 * getToken are written to tokenHandler, which the ApiInterceptor also receives along with params
 * and the FeatureConfig that getSonicMeta returns. Instances come only from the Factory's create
 * method, because the constructor is private.
 */
package api

import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.STokenAndUserResponse
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.github.jasminb.jsonapi.JSONAPIDocument
import app.network.rxerrors.ApiError
import app.sonic.log.SonicErrorReporter
import app.sonic.log.SonicMetaStore
import app.sonic.log.StringSetting
import app.sonic.log.StringStore
import headers.FeatureConfig
import headers.UserAgent
import interceptors.ApiInterceptor
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import sonic.service.SonicService
import okhttp3.Interceptor

/**
 * Logger, base URL, cache directory and debug flag go to SonicApiClient; the other arguments feed
 * the interceptor, token storage and error transformers declared below.
 */
class SonicApiClient2 private constructor(
    sonicLog: Logger,
    baseUrl: String,
    private val tokenHandler: StringSetting,
    sonicMetaHandler: SonicMetaStore,
    private val params: Params,
    cacheDir: String?,
    isDebug: Boolean,
    private val adobeTokenHandler: StringStore?
) : SonicApiClient(sonicLog, baseUrl, cacheDir, isDebug) {
    /**
     * There is one FeatureConfig per client, and the same instance is given to the ApiInterceptor
     * and returned by getSonicMeta.
     */
    private val metaStore = FeatureConfig()

    override val modelClasses: Array<Class<*>> = getModelClasses()

    /**
     * Every request made through this client's Retrofit goes through this interceptor, which gets
     * the same tokenHandler that saveLoginToken writes to.
     */
    override val interceptors: List<Interceptor> = listOf(ApiInterceptor(params, metaStore, tokenHandler))

    /**
     * Lazy, so the service is only created from the base class's retrofit on the first API call,
     * not while the client is being built.
     */
    private val api: SonicService by lazy { retrofit.create(SonicService::class.java) }

    private val errorHandler: SonicErrorReporter = SonicErrorReporter(sonicLog)
    private val tokenUserCombiner: (SToken, SUser) -> STokenAndUserResponse = TokenUserCombiner

    /**
     * Built lazily from params; getToken sends its userAgent value.
     */
    private val deviceInfo: UserAgent by lazy { UserAgent(params) }

    private val sonicMeta = VellaLioExtractor(sonicMetaHandler)
    /**
     * Supplies the createMetaErrorTransformer and createErrorTransformer used by nearly every call
     * below.
     */
    private val schedulers =
        ErrorTransformerFactory(
            errorHandler,
            sonicMeta
        )

    /**
     * Runs only on a successful getToken emission and stores the returned token through
     * onLoginToken.
     */
    private val tokenConsumer = Consumer<SToken> { token -> onLoginToken(sonicLog, token) }
    private val transformers =
        ErrorHandlingConfig(
            errorHandler,
            sonicMeta
        )

    // Public API

    fun getSonicMeta(): FeatureConfig {
        return metaStore
    }

    fun getLink(alias: String) =
        api.getLink(alias)
            .compose(schedulers.createMetaErrorTransformer())

    /**
     * retry(3L) comes after compose, so a failing alias gets one first attempt plus up to three
     * resubscriptions, for four requests in all.
     */
    fun getConfig(alias: String) =
            api.getConfig(alias)
                    .compose(schedulers.createMetaErrorTransformer())
                    .retry(3L)

    /**
     * Same as getConfig, but the alias is the configName fixed in params.
     */
    fun getDefaultConfig() =
            api.getConfig(params.configName)
                    .compose(schedulers.createMetaErrorTransformer())
                    .retry(3L)

    fun getChannel(channelId: String) =
        api.getChannel(channelId)
            .compose<SChannel>(schedulers.createMetaErrorTransformer())

    /**
     * combineLatest waits until both the playback request and getChannel have emitted, then pairs
     * their latest values. A playback failure is replaced by an item carrying the exception, so
     * the caller still gets the channel, but an error from getChannel still fails the combined
     * stream.
     */
    fun getChannelPlayback(playbackInfoRequest: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3> =
        Flowable.combineLatest(
            api.requestChannelPlayback(playbackInfoRequest)
                .compose<SChannelPlaybackV3>(schedulers.createMetaErrorTransformer())
                .onErrorResumeNext(Function { throwable: Throwable -> errorToPlaybackStream(throwable) }),
            getChannel(playbackInfoRequest.channelId),
            BiFunction { playbackInfo: SChannelPlaybackV3, channel: SChannel -> combineChannelPlayback(playbackInfo, channel) })
            .compose<SChannelPlaybackResponseV3>(schedulers.createErrorTransformer())

    fun getPageByAlias(alias: String) =
        api.getPageByAlias(alias)
            .compose(schedulers.createMetaErrorTransformer())

    /**
     * Null-valued filters are dropped first; for example {"a" to "1", "b" to null} sends only a=1.
     */
    fun getRoute(additionalUrl: String, filters: Map<String, String?>) =
        api.getRouteByProvidedURL(additionalUrl, additionalFilters = filters.withoutNullValues())
            .compose(schedulers.createMetaErrorTransformer())

    /**
     * doOnNext sets isListCollection on each emitted collection before it reaches subscribers.
     */
    fun getCollection(id: String, isList: Boolean) =
        api.getCollection(id)
            .compose<SCollection>(schedulers.createMetaErrorTransformer())
            .doOnNext { collection -> applyListFlag(isList, collection) }

    fun getCollectionByFilters(collectionId: String, filters: Map<String, String?>) =
        api.getCollectionByFilters(collectionId, filters = filters.withoutNullValues())
            .compose<SCollection>(schedulers.createMetaErrorTransformer())

    /**
     * The ordering algorithm is always "naturalOrder"; only the page size comes from the caller.
     */
    fun getNextVideos(videoId: String, pageSize: Int) =
        api.getNextVideos(videoId, algorithm = "naturalOrder", pageSize = pageSize)
            .compose(schedulers.createMetaErrorTransformer())

    /**
     * doOnSuccess sits before retry, so the token is saved only from the attempt that succeeds,
     * and up to three failed attempts are retried.
     */
    fun getToken() =
        api.getToken(deviceInfo.userAgent, params.sonicRealm, params.deviceId)
            .compose(schedulers.createMetaErrorTransformer())
            .doOnSuccess(tokenConsumer)
            .retry(3L)

    /**
     * The includes string asks the server to embed these related resources in the JSON:API
     * response along with the video.
     */
    fun getVideo(videoId: String) =
        api.getVideo(videoId, includes = "genres,images,show,primaryChannel,primaryChannel.images,contentPackages,tags,taxonomyNodes,ratings,ratings.images,ratingDescriptors")
            .compose<SVideo>(schedulers.createMetaErrorTransformer())

    fun getVideoPlayback(playbackInfoRequest: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3> =
        Flowable.combineLatest(
            (adobeTokenHandler?.getValue()?.takeIf { it.isNotBlank() }?.let {
                api.requestVideoPlayback(it, playbackInfoRequest)
            } ?: api.requestVideoPlaybackInfo(playbackInfoRequest))
                .compose<SVideoPlaybackV3>(schedulers.createMetaErrorTransformer())
                .onErrorResumeNext(Function { throwable: Throwable -> errorToVideoPlaybackStream(throwable) }),
            getVideo(playbackInfoRequest.videoId),
            BiFunction { playbackInfo: SVideoPlaybackV3, video: SVideo -> combineVideoPlayback(playbackInfo, video) })
            .compose<SVideoPlaybackResponseV3>(schedulers.createErrorTransformer())

    fun getActiveVideoForShow(showAltId: String) =
        api.getActiveVideoForShow(showAltId, "images,taxonomyNodes,taxonomyNodes.images,ratings,ratings.images,ratingDescriptors,ratingDescriptors.images")
            .compose(schedulers.createMetaErrorTransformer())

    fun getMe() =
            api.getUser()
                    .compose<SUser>(schedulers.createMetaErrorTransformer())

    fun getUserEntitlementsSummary() =
            api.getEntitlementsSummary()
                    .compose(schedulers.createMetaErrorTransformer())

    fun getUserPlayerAttributes2(): Flowable<SUserPlayerAttributes> =
        api.getUserPlayerAttributes()
                .compose<SUserPlayerAttributes>(schedulers.createMetaErrorTransformer())

    /**
     * Recovery runs before the meta transformer, so recoverUserAttributes sees the raw error and
     * can inspect its status code.
     */
    fun getUserPlayerAttributesV2(namespace: String) =
        api.getCustomAttributes(namespace)
                .onErrorResumeNext(Function { throwable: Throwable -> recoverUserAttributes(namespace, throwable) })
                .compose<SUserPlayerAttributesV2>(schedulers.createMetaErrorTransformer())

    fun getUserPartnerAttributes() =
        api.getPartners()
            .compose(schedulers.createMetaErrorTransformer())

    /**
     * firstOrError takes only the first user emission, and an empty stream ends in a
     * NoSuchElementException instead of a patch.
     */
    fun setSelectedProfile(sProfile: SProfile): Single<SProfile> {
        return getMe()
                .firstOrError()
                .flatMap { user -> fetchProfileForUser(sProfile, user) }
    }

    /**
     * A null profile id becomes an empty string in the request path, and if toJsonObject returns
     * null, !! throws before any request is made.
     */
    fun patchProfile(sProfile: SProfile) =
        api.updateProfile(sProfile.id ?: "",
                SProfile.toJsonObject(
                        profileId = sProfile.id,
                        gender = sProfile.gender,
                        birthYear = sProfile.birthYear,
                        languages = sProfile.languages,
                        profileName = sProfile.profileName,
                        avatarName = sProfile.avatarName,
                        ageRestricted = sProfile.ageRestricted)!!)
                .compose<SProfile>(schedulers.createMetaErrorTransformer())

    /**
     * Reads the current attributes, swaps in the language with copy, and sends the result through
     * updateAttributes; a null language is passed straight through.
     */
    fun setDefaultAudioLanguage(defaultAudioLanguage: String?): Flowable<SUserPlayerAttributes> {
        return getUserPlayerAttributes2()
            .map({ withAudioLanguage(defaultAudioLanguage, it) })
            .flatMap { updateAttributes(it) }
            .compose<SUserPlayerAttributes>(schedulers.createMetaErrorTransformer())
    }

    /**
     * apply sets the caller's update object's id to the namespace, so the object passed in is
     * changed as well as sent.
     */
    fun patchUserPlayerAttributes(namespace: String, update: SUserPlayerAttributesV2Update) =
        api.patchCustomAttributes(namespace, JSONAPIDocument(update.apply { id = namespace }))
            .compose<SUserPlayerAttributesV2>(schedulers.createMetaErrorTransformer())

    fun addFavorite(type: String, id: String) =
            api.addFavorite(type, id)

    fun removeFavorite(type: String, id: String) =
            api.removeFavorite(type, id)

    private fun updateAttributes(attributes: SUserPlayerAttributes) =
            api.updateUserPlayerAttributes(JSONAPIDocument(attributes))

    /**
     * The caller has to pass isFirstReport as true for the first report of a channel; later calls
     * with false use updateChannelReport. This uses createErrorTransformer rather than the meta
     * variant and retries up to three times.
     */
    fun reportChannelPlaybackPosition(isFirstReport: Boolean, channelId: String): Single<SPlaybackReport> {
        sonicLog.logDebug(TAG, "reportChannelPlaybackPosition, isFirstReport: $isFirstReport, channelId: $channelId")

        return (if (isFirstReport) {
            api.reportChannelPlayback(channelId)
        } else {
            api.updateChannelReport(channelId)
        }).compose<SPlaybackReport>(schedulers.createErrorTransformer())
                .retry(3L)
    }

    /**
     * Follows the same first-report/update split and retry rule as reportChannelPlaybackPosition,
     * and also sends the position in milliseconds.
     */
    fun reportVideoPlaybackPosition(isFirstReport: Boolean, videoId: String, positionMs: Long): Single<SPlaybackReport> {
        sonicLog.logDebug(TAG, "reportVideoPlaybackPosition, isFirstReport: $isFirstReport, positionMs: $positionMs, videoId: $videoId")

        return (if (isFirstReport) {
            api.reportVideoPlayback(videoId, positionMs)
        } else {
            api.updateVideoReport(videoId, positionMs)
        }).compose<SPlaybackReport>(schedulers.createErrorTransformer())
                .retry(3L)
    }

    /**
     * A null token is ignored and the stored value stays, and with no store nothing is saved.
     */
    fun setAdobeToken(token: String?) {
        if (token != null) adobeTokenHandler?.setValue(token)
    }

    /**
     * As with setAdobeToken, null leaves the current setting in place.
     */
    fun saveLoginToken(token: String?) {
        if (token != null) tokenHandler.setSetting(token)
    }

    /**
     * A response whose token field is null is logged but not saved.
     */
    private fun onLoginToken(sonicLog: Logger, token: SToken) {
        sonicLog.logDebug(TAG, "Got login token")
        saveLoginToken(token.token)
    }

    /**
     * product, sonicRealm, userAgent, brandId and homeTerritoryHint default to empty strings;
     * getToken sends sonicRealm and deviceId, and getDefaultConfig uses configName.
     */
    data class Params(
            val product: String = "",
            val sonicRealm: String = "",
            val clientId: String,
            val appName: String,
            val appVersionName: String,
            val deviceId: String,
            val configName: String,
            val userAgent: String = "",
            val osName: String,
            val brandId: String = "",
            val homeTerritoryHint: String = ""
    )

    companion object Factory {
        /**
         * The simple class name, used as the tag in debug logs.
         */
        private val TAG = SonicApiClient2::class.java.simpleName

        /**
         * Factory method for creating [SonicApiClient2] object
         *
         * @param isDebug indicates that we should show debug data.
         * @param baseUrl url of SonicService endpoint
         * @param tokenHandler a string settings interface for handling token responses
         * @param sonicMetaHandler a string store interface for handling meta responses
         * @param sonicLog the logger to use, or null for [AndroidLogger]
         * @param params a params object to pass into the client
         * @param adobeTokenHandler a string store interface for handling adobe token responses
         */
        fun create(
            isDebug: Boolean,
            baseUrl: String,
            tokenHandler: StringSetting,
            sonicMetaHandler: SonicMetaStore,
            sonicLog: Logger?,
            params: Params,
            cacheDir: String?,
            adobeTokenHandler: StringStore?
        ): SonicApiClient2 =
                SonicApiClient2(
                sonicLog ?: AndroidLogger,
                baseUrl,
                tokenHandler,
                sonicMetaHandler,
                params,
                cacheDir,
                isDebug,
                adobeTokenHandler)

        /**
         * Returns the throwable unchanged so that Flowable.error can supply it lazily from its
         * callable.
         */
        private fun rethrow(throwable: Throwable) = throwable

        private fun combineChannelPlayback(playbackInfo: SChannelPlaybackV3, channel: SChannel) =
                SChannelPlaybackResponseV3(
                        playback = playbackInfo,
                        channel = channel)

        private fun combineVideoPlayback(playbackInfo: SVideoPlaybackV3, video: SVideo) =
                SVideoPlaybackResponseV3(
                        playback = playbackInfo,
                        video = video)

        /**
         * The cast means the error is expected to be an ApiError; it is stored on an otherwise
         * empty SChannelPlaybackV3 that is emitted once.
         */
        private fun errorToPlaybackStream(throwable: Throwable) =
                Flowable.just(SChannelPlaybackV3().apply { exception = throwable as ApiError })

        private fun errorToVideoPlaybackStream(throwable: Throwable) =
                Flowable.just(SVideoPlaybackV3().apply { exception = throwable as ApiError })

        /**
         * A query map may hold no null value, so filters without a value are left out of the request.
         */
        private fun Map<String, String?>.withoutNullValues(): Map<String, String> =
            mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

        /**
         * Mutates the collection in place and returns it, so doOnNext subscribers see the flag
         * already set.
         */
        private fun applyListFlag(isList: Boolean, collection: SCollection) = collection.apply { isListCollection = isList }

        /**
         * copy gets the language as its only argument, and the resulting copy is what gets sent,
         * not the attributes that were fetched.
         */
        private fun withAudioLanguage(defaultAudioLanguage: String?, attributes: SUserPlayerAttributes) =
            attributes.copy(defaultAudioLanguage)
    }

    /**
     * Pairs a token with its user into one response; the tokenUserCombiner field refers to this
     * object.
     */
    private object TokenUserCombiner : (SToken, SUser) -> STokenAndUserResponse {
        override fun invoke(token: SToken, me: SUser) = STokenAndUserResponse(token, me)
    }

    // Creates the attributes for the namespace when the server reports them as missing (404)
    private fun recoverUserAttributes(namespace: String, throwable: Throwable): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>> {
        // Only an ApiError whose status is 404 triggers creation; an ApiError with status 500 or
        // any other throwable is passed on unchanged.
        return if (throwable is ApiError && throwable.statusCode == 404) {
            api.updateCustomAttributes(
                namespace,
                JSONAPIDocument(SUserPlayerAttributesV2().apply {
                    id = namespace
                })
            )
        } else {
            // Re-emits the original throwable so the meta transformer downstream can still handle
            // it.
            Flowable.error { rethrow(throwable) }
        }
    }

    /**
     * This mutates the caller's sProfile: its id is overwritten with the user's selectedProfileId
     * before the patch. A user with no selected profile id has the profile keyed by the user's id.
     */
    private fun fetchProfileForUser(sProfile: SProfile, user: SUser) = (user.selectedProfileId ?: user.id).let { profileId ->
        sProfile.id = profileId
        // The returned patch stream is what setSelectedProfile emits.
        patchProfile(sProfile)
    }

}
