/*
 * Holds the state behind a Luna configuration screen and drives the SDK start-up. Stored values
 * are copied from LunaConfigStore into LiveData at construction, and the screen supplies realm,
 * site-code and site-URL arrays that selectRealm reads together by index. initialize labels each
 * input field and then runs one Rx load chain that clears the user cache, starts the SDK, passes
 * the config to the LunaConfigConsumer and preloads catalog pages. isLoading and loadDisposable
 * are shared by initialize, the loading helpers and onCleared.
 */
package app.luna

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext

import account.StoreConfig

import app.clientconfig.LunaConfigStore
import app.feature.NavigationFeature
import app.pip2.PipDisabler
import app.pip2.PipEnabler
import app.pip2.PipStateChecker
import app.res.LunaSdk
import app.res.RegexRes
import app.res.StringRes
import app.showvideo.UserCacheClearer

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LunaViewModel(
    private val navigationFeature: NavigationFeature,
    private val clearUserDataUseCase: UserCacheClearer,
    private val lunaConfigurationDataStore: LunaConfigStore,
    private val lunaSDK: LunaSdk = LunaSdk(),
    private val lunaConfigParser: LunaConfigConsumer,
    private val isPictureInPictureEnabled: PipStateChecker,
    private val enablePictureInPicture: PipEnabler,
    private val disablePictureInPicture: PipDisabler,
): ViewModel()
{
    /**
     * Holds the latest load chain so onCleared can dispose it; each initialize call that starts a
     * load replaces it.
     */
    private var loadDisposable: Disposable? = null

    val titleLiveData = MutableLiveData(lunaConfigurationDataStore.lunaConfigName)
    val subtitleLiveData = MutableLiveData(lunaConfigurationDataStore.lunaConfigRealm)
    val realmLiveData = MutableLiveData(lunaConfigurationDataStore.lunaConfigSite)
    val siteLiveData = MutableLiveData(lunaConfigurationDataStore.lunaConfigUrl)
    val appNameLiveData = MutableLiveData(lunaConfigurationDataStore.lunaConfigBrandId)
    val brandIdLiveData = MutableLiveData(lunaConfigurationDataStore.lunaConfigAppName)
    val homeTerritoryLiveData: MutableLiveData<String> = MutableLiveData(lunaConfigurationDataStore.homeTerritoryHint)

    val isConfigLoaded: Boolean
        get() = lunaConfigurationDataStore.isForceSelteviaChallenge

    val toolbarVisibleLiveData = MutableLiveData<Int>()
    val progressVisibleLiveData = MutableLiveData<Boolean>()
    val errorVisibleLiveData = MutableLiveData<Boolean>()
    val configValidLiveData = MutableLiveData<Boolean>()
    val errorMessageLiveData = MutableLiveData<String>()
    /**
     * Set true in showLoading and false in hideLoading; initialize checks it so that a second load
     * does not start while one is still running.
     */
    private var isLoading: Boolean = false
    val configLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val realmValueLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val urlValueLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val appNameValueLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val brandIdValueLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * These three arrays are read together by index in selectRealm, so entry i of each must belong
     * to the same realm.
     */
    private var realms: Array<String> = arrayOf()
    private var siteCodes: Array<String> = arrayOf()
    private var siteUrls: Array<String> = arrayOf()
    val hasRealms: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        loadDisposable?.dispose()
    }

    fun setDebugMode(enabled: Boolean) {
        lunaConfigurationDataStore.isForceSelteviaChallenge = enabled
    }

    fun setPictureInPictureEnabled(enabled: Boolean){
        if (enabled) {
            enablePictureInPicture.enable()
        } else {
            disablePictureInPicture.disable()
        }
    }

    /**
     * Finds the realm's index and posts the site code and URL at that index. The realm must be in
     * realms and both other arrays must reach that index, or the array read throws; with realms
     * [a, b], selecting b reads index 1 of each.
     */
    fun selectRealm(realm: String) {
        val realmIndex = realms.indexOf(realm)
        siteLiveData.postValue(siteCodes[realmIndex])
        realmLiveData.postValue(siteUrls[realmIndex])
    }

    fun setRealms(realms: Array<String>) {
        hasRealms.postValue(realms.isNotEmpty())
        this.realms = realms
    }

    fun setSiteCodes(siteCodes: Array<String>) {
        this.siteCodes = siteCodes
    }

    fun setSiteUrls(siteUrls: Array<String>) {
        this.siteUrls = siteUrls
    }

    fun isPictureInPictureOn(): Boolean {
        return isPictureInPictureEnabled.isEnabled()
    }

    fun loadRealmOptions(context: Context?): Array<String> {
        // A null context or null resources gives an empty array, which posts false to
        // configValidLiveData.
        val realms = context?.resources?.getStringArray(RegexRes.realmOptions) ?: arrayOf()
        val isValid = realms.isNotEmpty()
        configValidLiveData.postValue(isValid)
        return realms
    }

    fun navigateToPage(
        pagePath: String
    ) {
        // Blank paths are dropped, which also guarantees pagePath[0] exists; a missing leading
        // slash is added, so "home" becomes "/home" while "/home" stays as is.
        if (pagePath.isBlank()) return
        val pagePathCorrected = if (pagePath[0] != '/') "/$pagePath" else pagePath
        navigationFeature.navigateToPage(
            PageLoadRequest(
                targetPage = pagePathCorrected,
                pageLoadRequestContext = PageLoadRequestContext.ClientExplicitPageLoad
            )
        )
    }

    fun initialize(
        context: Context?,
        config: String,
        realm: String,
        site: String,
        url: String,
        brandId: String,
        appName: String,
        homeTerritoryHint: String,
    ) {
        // Posts a label for each of five fields; site and homeTerritoryHint are not checked and
        // may be blank.
        updateValidity(config, configLiveData)
        updateValidity(realm, realmValueLiveData)
        updateValidity(url, urlValueLiveData)
        updateValidity(appName, appNameValueLiveData)
        updateValidity(brandId, brandIdValueLiveData)

        // A load starts only when all five checked fields have text and none is in progress;
        // otherwise the call only updates the labels.
        if ((listOf(config, realm, url, appName, brandId).all { it.isNotBlank() }) && !isLoading) {
            val clientId = lunaConfigurationDataStore.lunaConfigClientId
            val sdkVersion = lunaConfigurationDataStore.lunaConfigVersionName

            val initData =
                LunaSdk.LunaArgs.RealmArgs(
                    url = url,
                    realm = realm,
                    configName = config,
                    clientId = clientId,
                    appName = appName,
                    appVersionName = sdkVersion,
                    product = site,
                    brandId = brandId,
                    homeTerritoryHint = homeTerritoryHint
                )

            // Each step starts only after the previous one completes, and defer holds back each
            // SDK call until then instead of running it while the chain is built. The work runs on
            // the io scheduler and results arrive on the main thread. A failing step skips the
            // rest and posts the error's message, which may be null.
            loadDisposable = clearUserDataUseCase
                .clearCache()
                .andThen(Completable.defer {
                    lunaSDK.init(initData)
                }) // Init Luna here
                .andThen(Single.defer { lunaSDK.getConfigUpdates() })
                .flatMapCompletable { config: StoreConfig ->
                    Completable.fromAction {
                        lunaConfigParser.accept(config) // Parse config
                    }
                }
                .andThen(Completable.defer { lunaSDK.catalogStore.preloadPages() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe(
                    {
                        if (context != null) {
                            lunaSDK.saveState()
                        }
                    },
                    { e -> errorMessageLiveData.postValue(e.message) }
                )
        }
    }

    /**
     * Returns true for blank input, meaning empty or whitespace only: " " posts StringRes.invalid
     * and returns true, while "eu" posts StringRes.valid and returns false.
     */
    private fun updateValidity(input: String, liveData: MutableLiveData<Int>): Boolean {
        val isInvalid = input.isBlank()
        val resId = if (isInvalid) StringRes.invalid else StringRes.valid
        liveData.postValue(resId)
        return isInvalid
    }

    private fun hideLoading() {
        toolbarVisibleLiveData.postValue(View.GONE)
        errorVisibleLiveData.postValue(true)
        isLoading = false

    }

    private fun showLoading() {
        toolbarVisibleLiveData.postValue(View.VISIBLE)
        errorVisibleLiveData.postValue(false)
        progressVisibleLiveData.postValue(false)
        isLoading = true
    }
}
