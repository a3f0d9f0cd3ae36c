/*
 * Fetches a brand's realms from the Sonic service on the IO scheduler and reduces them to one
 * realm. Request errors are reported and then still passed on to the subscriber. The factory takes
 * the base URL from the environment settings.
 */
package api

import app.sonic.log.SonicErrorReporter
import com.veltavo.sonicclient.model.SRealm
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import okhttp3.Interceptor
import sonic.service.SonicService

class RealmRepository(
    isDebug: Boolean,
    baseUrl: String,
    cacheDir: String?
) : SonicApiClient(AndroidLogger, baseUrl, cacheDir, isDebug) {
    override val modelClasses: Array<Class<*>> = arrayOf(SRealm::class.java)
    override val interceptors: List<Interceptor> = emptyList()
    /**
     * Reports through the sonicLog of the base client.
     */
    private val errorReporter = SonicErrorReporter(sonicLog)

    companion object {
        // Every build uses the settings' Sonic host (this machine).
        fun create(
            isDebug: Boolean,
            cacheDir: String?
        ): RealmRepository {
            return RealmRepository(isDebug, app.environment3.EnvironmentUrls.BASE_URL, cacheDir)
        }
    }

    private val api: SonicService by lazy {
        retrofit.create(SonicService::class.java)
    }

    /**
     * For [a (not recommended), b (recommended)] this emits b; for an empty list it emits a
     * default SRealm.
     */
    fun fetchRealm(brand: String): Single<SRealm> = api
        .getRealms(brand)
        .subscribeOn(Schedulers.io())
        .doOnError { error -> errorReporter.reportError(error) }
        .map { pickRecommendedRealm(it.get() as List<SRealm>) }

    // Falls back to the first realm, then to an empty one.
    private fun pickRecommendedRealm(realms: List<SRealm>): SRealm =
        realms.find { it.recommended } ?: realms.firstOrNull() ?: SRealm()
}
