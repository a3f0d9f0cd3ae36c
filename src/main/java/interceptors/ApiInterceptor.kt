package interceptors

import api.SonicApiClient2.Params
import app.auth6.bearerHeaderOrNull
import app.sonic.log.StringSetting
import headers.DiscoParamsHeader
import headers.ExtendedUserAgent
import headers.FeatureConfig
import headers.UserAgent
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the client headers to every content API request: the user agent, the disco client and
 * params headers built from [params] (the params header reads [featureConfig] on each request), and
 * the stored login token as a bearer header once the client holds one.
 */
class ApiInterceptor(
    private val params: Params,
    private val featureConfig: FeatureConfig,
    private val tokenHandler: StringSetting,
) : Interceptor {

    private val userAgent by lazy { UserAgent(params).userAgent }
    private val discoClient by lazy { ExtendedUserAgent(params, "").userAgent }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header(USER_AGENT, userAgent)
            .header(DISCO_CLIENT, discoClient)
        DiscoParamsHeader(params, featureConfig).toHeader()
            .takeIf { it.isNotEmpty() }
            ?.let { builder.header(DISCO_PARAMS, it) }
        tokenHandler.getSetting()
            ?.let { bearerHeaderOrNull(it) }
            ?.let { builder.header(AUTHORIZATION, it) }
        return chain.proceed(builder.build())
    }

    private companion object {
        const val USER_AGENT = "User-Agent"
        const val DISCO_CLIENT = "x-disco-client"
        const val DISCO_PARAMS = "x-disco-params"
        const val AUTHORIZATION = "Authorization"
    }
}
