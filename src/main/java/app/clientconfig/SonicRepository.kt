/*
 * Wraps a lazily created Sonic API client so callers get Rx streams for users, pages, videos,
 * playback, collections, config, links and favorites. The client exists only once a subscription
 * to initialiseSonicClient (run directly or through initialiseRealm) has run its callable. That
 * step also writes the base URL and init params to the config store, and initialiseRealm reads
 * them back later. Almost every request passes through sonicTransform, which composes an API-call
 * transformer built around the current client and then an error-mapping transformer. The page size
 * held here is applied only by getPageByUrl.
 */
package app.clientconfig

import api.RealmRepository
import api.SonicApiClient2
import app.collection.ItemType
import app.collection.PlayerUserAttributesUpdate
import app.sonic.log.SonicMetaStore
import app.sonic.log.StringSetting
import app.sonic.log.StringStore
import app.sonic.transform.LunaErrorMapTransformer
import app.sonic.transform.SonicApiCallTransformer
import app.sonic.transform.SonicRepositoryTransformers
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * A repository for retrieving data from Sonic
 */
class SonicRepository(
    private val sonicClientProvider: SonicClientHolder,
    private val realmsClient: RealmRepository,
    private val sonicRepositoryTransformers: SonicRepositoryTransformers,
    private val sonicMetaHandler: SonicMetaStore,
    private val lunaConfigurationDataStore: LunaConfigStore,
    private val sonicTokenHandler: StringSetting,
    private val adobeTokenHandler: StringStore?
) {

    /**
     * Assigned only inside initialiseSonicClient's callable. Methods that read it earlier throw
     * Kotlin's UninitializedPropertyAccessException, while getSonicClient throws
     * IllegalStateException instead.
     */
    private lateinit var sonicClient: SonicApiClient2
    /**
     * Null means getPageByUrl sends the caller's filters unchanged. It is set through setPageSize
     * and shared by every later getPageByUrl call.
     */
    private var pageSize: Int? = null


    /**
     * Gives access to the underlying sonic client; throws if it has not been initialised yet.
     */
    fun getSonicClient(): SonicApiClient2 {
        if(::sonicClient.isInitialized){
            return sonicClient
        }
        throw IllegalStateException("Luna SDK must be initialised first.")
    }

    /**
     * singleOrError makes an empty or multi-item source fail instead of completing, so callers get
     * exactly one value or an error.
     */
    fun getPartnerAttributes() = sonicClient.getUserPartnerAttributes()
        .singleOrError()
        .sonicTransform()

    fun getUserPlayerAttributesUpdate(namespace: String) =
        sonicClient.getUserPlayerAttributesV2(namespace = namespace)
            .singleOrError()
            .sonicTransform()

    fun patchUserPlayerAttributes(namespace: String, playerUserAttributesUpdate: PlayerUserAttributesUpdate) =
        sonicClient.patchUserPlayerAttributes(
            namespace = namespace,
            update = playerUserAttributesUpdate.toSonicUpdate()
        )
            .singleOrError()
            .sonicTransform()

    fun getVideoByShowAltId(showAltId: String): Single<SVideo> {
        return sonicClient.getActiveVideoForShow(showAltId)
            .sonicTransform()
    }

    fun getMe(): Single<SUser> = sonicClient.getMe()
        .singleOrError()
        .sonicTransform()

    /**
     * A missing audio language maps to an empty string rather than an error. The map runs before
     * singleOrError, so the default becomes the single value.
     */
    fun getUserAudioLanguage(): Single<String> = sonicClient.getUserPlayerAttributes2()
        .map { it.audioTrackLanguage ?: "" }
        .singleOrError()
        .sonicTransform()

    fun getUserEntitlementsSummary(): Single<SUserEntitlementsSummary> = sonicClient.getUserEntitlementsSummary()
        .sonicTransform()

    /**
     * Null languages become an empty list, so callers never receive null.
     */
    fun getUserLanguages(): Single<List<String>> = sonicClient.getMe()
        .map { it.languages ?: emptyList() }
        .singleOrError()
        .sonicTransform()

    fun getPageByAlias(alias: String): Single<SPage> = sonicClient.getPageByAlias(alias)
        .sonicTransform()

    /**
     * With pageSize 20 and filters holding page[items.number]=3, the request gets
     * page[items.size]=20 and keeps number 3; without that key, number 1 is added. With pageSize
     * null the filters pass through as given. A response with null data becomes an
     * IllegalStateException inside the stream, and it still reaches the error mapper because
     * sonicTransform is applied after map.
     */
    fun getPageByUrl(url: String, filters: Map<String, String?>): Single<SPage> {

        // Null here signals that a page size is set and the map must be rebuilt. The caller's map
        // is copied, not mutated.
        var modifiedOptions: Map<String, String?>? = if (pageSize == null) filters else null
        if (modifiedOptions == null) {
            // Need to provide a default page size
            val options1 = filters.toMutableMap()
            // Any page[items.size] already present in the filters is overwritten by the stored
            // size.
            options1["page[items.size]"] = pageSize.toString()
            // Don't override a page number that is already set
            if (!options1.containsKey("page[items.number]")) {
                options1["page[items.number]"] = "1"
            }

            modifiedOptions = options1
        }

        return sonicClient.getRoute(url, modifiedOptions)
            .map { it.data ?: error("Page is null") }
            .sonicTransform()
    }

    /**
     * The pageSize argument shadows the field and goes straight to getNextVideos; the stored page
     * size plays no part.
     */
    fun getVideoPage(videoId: String, pageSize: Int): Single<List<SVideo>> =
        sonicClient.getNextVideos(videoId, pageSize)
            .sonicTransform()

    fun getVideo(videoId: String): Flowable<SVideo> = sonicClient.getVideo(videoId)
        .sonicTransform()

    fun getVideoPlayback(playbackInfo: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3> =
        sonicClient.getVideoPlayback(playbackInfo)
            .sonicTransform()

    fun getChannelPlayback(playbackInfo: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3> =
        sonicClient.getChannelPlayback(playbackInfo)
            .sonicTransform()

    fun setPageSize(size: Int?){
        pageSize = size
    }

    /**
     * Builds a profile whose only given value is a one-element language list and sends it through
     * setSelectedProfile.
     */
    fun createProfile(language: String): Single<SProfile> = sonicClient.setSelectedProfile(
        SProfile.newInstance(null, null, null, listOf(language))
    )
        .sonicTransform()

    /**
     * Same getCollection call as getCollection below, differing only in the boolean passed: false
     * here, true there.
     */
    fun getCollectionMenu(menuId: String): Flowable<SCollection> = sonicClient.getCollection(menuId, false)
        .sonicTransform()

    fun getCollection(collectionId: String): Flowable<SCollection> = sonicClient.getCollection(collectionId, true)
        .sonicTransform()

    fun getFilteredCollection(collectionId: String, filters: Map<String, String?>): Flowable<SCollection> {
        return sonicClient.getCollectionByFilters(collectionId, filters)
            .sonicTransform()
    }

    fun putUserPlayerAttributes(language: String): Single<SUserPlayerAttributes> =
        sonicClient.setDefaultAudioLanguage(language)
            .singleOrError()
            .sonicTransform()

    fun getConfig(): Single<SConfig> = sonicClient.getDefaultConfig()
        .sonicTransform()

    fun getConfigByAlias(alias: String): Single<SConfig> = sonicClient.getConfig(alias)
        .sonicTransform()

    fun getLinkByAlias(alias: String): Single<SLink> = sonicClient.getLink(alias)
        .sonicTransform()

    fun addFavorite(favoriteType: ItemType, id: String) = sonicClient.addFavorite(favoriteType.type, id)
        .sonicTransformCompletable()

    fun removeFavorite(favoriteType: ItemType, id: String) = sonicClient.removeFavorite(favoriteType.type, id)
        .sonicTransformCompletable()

    /**
     * Returns saveLoginToken's result as is, without the API-call or error-mapping transformers.
     */
    fun setUserToken(sonicUserToken: String) = sonicClient.saveLoginToken(sonicUserToken)

    /**
     * Takes the first translation tag; a null or empty tag list yields an empty string.
     */
    fun getUserTranslationLanguage(): Single<String> = sonicClient.getMe()
        .map { it.clientTranslationLanguageTags?.firstOrNull() ?: "" }
        .singleOrError()
        .sonicTransform()

    /**
     * The API-call transformer runs first, so the error mapper also sees its failures.
     * getApiCallTransformer reads sonicClient when this is called, so each public method using it
     * needs an initialised client at call time, not only at subscription.
     */
    private fun <T : Any> Flowable<T>.sonicTransform() = this
        .compose(getApiCallTransformer<T>())
        .compose(getErrorMapperTransformer<T>())

    private fun <T : Any> Single<T>.sonicTransform() = this
        .compose(getApiCallTransformer<T>())
        .compose(getErrorMapperTransformer<T>())

    /**
     * Nothing is the type argument because a Completable emits no items.
     */
    private fun Completable.sonicTransformCompletable() = this
        .compose(getApiCallTransformer<Nothing>())
        .compose(getErrorMapperTransformer<Nothing>())

    /**
     * ignoreElement drops the report response, so only success or failure reaches the caller.
     */
    fun reportChannelPlayback(
        isFirstReport: Boolean,
        channelId: String
    ) =
        sonicClient
            .reportChannelPlaybackPosition(isFirstReport, channelId)
            .ignoreElement()
            .sonicTransformCompletable()

    fun reportVideoPlayback(
        isFirstReport: Boolean,
        mediaId: String,
        positionMs: Long
    ) =
        sonicClient
            .reportVideoPlaybackPosition(isFirstReport, mediaId, positionMs)
            .ignoreElement()
            .sonicTransformCompletable()


    /**
     * Fetches the realm, then picks the base URL. A stored lunaConfigUrl of "" becomes null
     * through ifEmpty, so realm.sonicBaseUrl is used, while any non-empty stored URL wins even if
     * the realm reports another. initialiseSonicClient writes the URL it used into lunaConfigUrl,
     * so a later call here prefers that URL over the realm's. A blank realm id or URL fails with a
     * plain Exception.
     */
    fun initialiseRealm(
        brand: String,
        params: SonicApiClient2.Params
    ): Completable {
        return realmsClient.fetchRealm(brand)
            .flatMapCompletable { realm ->
                val realmName: String? = realm.id
                // A stored config URL takes precedence over the realm's base URL
                val baseUrl = (lunaConfigurationDataStore.lunaConfigUrl.ifEmpty { null }) ?: realm.sonicBaseUrl
                if (realmName.isNullOrBlank() || baseUrl.isNullOrBlank()) {
                    Completable.error(Exception("Failed to initialise"))
                } else {
                    initialiseSonicClient(baseUrl, realmName, params)
                }
            }
    }

    /**
     * A blank realm or base URL fails at once with an IllegalArgumentException carrying both
     * values, and nothing is created or stored.
     */
    fun initialiseSonicClient(
        baseUrl: String,
        sonicRealm: String,
        params: SonicApiClient2.Params
    ): Completable =
        if (sonicRealm.isBlank() || baseUrl.isBlank()) {
            Completable.error(
                IllegalArgumentException(
                    "Failed to initialise because either realm or baseurl " +
                            "are blank. realm=$sonicRealm baseUrl=$baseUrl"
                )
            )
        } else {
            // fromCallable defers the work until subscription, so the client is neither built nor
            // saved if nobody subscribes. The realm argument replaces sonicRealm in a copy of
            // params. If createSonicClient throws, the Completable errors before saveInitParams
            // runs, leaving the store untouched.
            Completable.fromCallable {
                sonicClient = sonicClientProvider.createSonicClient(
                    baseUrl,
                    sonicTokenHandler,
                    sonicMetaHandler,
                    params.copy(sonicRealm = sonicRealm),
                    adobeTokenHandler
                )
                // Runs after the client is assigned; baseUrl is passed as configUrl and
                // params.product as site.
                saveInitParams(
                    params.configName,
                    sonicRealm,
                    params.product,
                    baseUrl,
                    params.clientId,
                    params.appVersionName,
                    params.appName,
                    params.homeTerritoryHint,
                    params.brandId
                )
            }
        }

    /**
     * Null arguments are stored as empty strings, which initialiseRealm treats the same as no
     * stored URL.
     */
    private fun saveInitParams(
        configName: String?,
        realm: String?,
        site: String?,
        configUrl: String?,
        clientId: String?,
        versionName: String?,
        appName: String?,
        homeTerritoryHint: String?,
        brandId: String?
    ) {
        // Stores the base URL used for the client, which initialiseRealm reads back through
        // lunaConfigUrl.
        lunaConfigurationDataStore.lunaConfigUrl = configUrl.orEmpty()
        lunaConfigurationDataStore.lunaConfigRealm = realm.orEmpty()
        lunaConfigurationDataStore.lunaConfigSite = site.orEmpty()
        lunaConfigurationDataStore.lunaConfigName = configName.orEmpty()
        lunaConfigurationDataStore.lunaConfigClientId = clientId.orEmpty()
        lunaConfigurationDataStore.lunaConfigVersionName = versionName.orEmpty()
        lunaConfigurationDataStore.lunaConfigAppName = appName.orEmpty()
        lunaConfigurationDataStore.homeTerritoryHint = homeTerritoryHint.orEmpty()
        lunaConfigurationDataStore.lunaConfigBrandId = brandId.orEmpty()
    }

    private fun <T : Any> getErrorMapperTransformer(): LunaErrorMapTransformer<T> =
        sonicRepositoryTransformers.lunaErrorMapperTransformerFactory.create()

    /**
     * A new transformer is made from the factory on each request, bound to whatever client
     * sonicClient holds at that moment.
     */
    private fun <T : Any> getApiCallTransformer(): SonicApiCallTransformer<T> =
        sonicRepositoryTransformers.sonicApiCallTransformerFactory.create(sonicClient)
}
