/*
 * Builds an API client, only through its factory, that routes requests through one interceptor
 * built from the params, this client's own session store and the token setting; the Retrofit
 * service is created lazily on first access, and no model classes are registered.
 */
package api

import app.sonic.log.StringSetting
import com.google.gson.Gson
import headers.FeatureConfig
import interceptors.ApiInterceptor
import okhttp3.Interceptor
import sonic.service.AuthenticatedService

class AuthenticatedClient private constructor(
    isDebug: Boolean,
    baseUrl: String,
    private val tokenHandler: StringSetting,
    private val params: SonicApiClient2.Params) : SonicApiClient(
        AndroidLogger,
        baseUrl,
        null,
        isDebug
) {

    private val sessionStore = FeatureConfig()

    /**
     * sessionStore must stay declared above this line, since properties initialize in order and a
     * later one would still be null here.
     */
    override val interceptors: List<Interceptor> = listOf(ApiInterceptor(params, sessionStore, tokenHandler))

    override val modelClasses: Array<Class<*>> = emptyArray()

    private val gson = Gson()
    private val api: AuthenticatedService by lazy {
        retrofit.create(AuthenticatedService::class.java)
    }


    companion object Factory{
        fun create(isDebug: Boolean, baseUrl: String, tokenHandler: StringSetting, params: SonicApiClient2.Params): AuthenticatedClient {
            return AuthenticatedClient(isDebug, baseUrl, tokenHandler, params)
        }
    }
}
