package api

import app.sonic.log.SonicErrorReporter
import com.veltavo.sonicclient.model.SRealm
import io.reactivex.schedulers.Schedulers
import io.reactivex.w_2
import okhttp3.Interceptor
import sonic.service.SonicService

class RealmRepository(
    isDebug: Boolean,
    baseUrl: String,
    cacheDir: String?
) : SonicApiClient(sonicLog, baseUrl, cacheDir, isDebug) {
    /**
     * SRealm is the only model class this client registers.
     */
    override val modelClasses: Array<Class<*>> = arrayOf(SRealm::class.java)
    override val interceptors: List<Interceptor> = emptyList()
    private val realmCache = SonicErrorReporter(log)

    companion object {
        // Debug builds use the test host, all others production.
        fun create(
            isDebug: Boolean,
            cacheDir: String?
        ): RealmRepository {
            val baseUrl = if (isDebug) "https://global-test.api.example" else "https://global-prod.api.example"
            return RealmRepository(isDebug, baseUrl, cacheDir)
        }
    }

    private val api: SonicService by lazy {
        retrofit.create(SonicService::class.java) as SonicService
    }

    /**
     * Errors are reported and still passed downstream; the realm pick runs only on success. The
     * response is cast unchecked to List<SRealm>.
     */
    fun fetchRealm(brand: String): w_2<SRealm> = api
        .getRealms(brand)
        .E(Schedulers.b())
        .doOnError { error -> realmCache.report(error) }
        .map { pickRecommendedRealm(it.get() as List<SRealm>) }

    // Falls back to the first realm, then to an empty one.
    private fun pickRecommendedRealm(realms: List<SRealm>): SRealm =
        realms.find { it.recommended } ?: realms.firstOrNull() ?: SRealm()
}
