/*
 * Adds a bearer Authorization header from TokenStore to a request that has none. The same token is
 * also decoded, solely to log its ID at debug level.
 */
package app.auth.network

import app.auth.datasource.TokenStore
import app.auth6.bearerHeader
import logging.Logger
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoder
import okhttp3.Interceptor
import okhttp3.Response

class SonicTokenInterceptor(
    private val sonicTokenDataSource: TokenStore,
    private val sonicTokenDecoder: SonicTokenDecoder
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        if (!chain.request().headers.names().contains("Authorization")) {
            // A null or empty stored token sends the request without any Authorization header,
            // rather than with an empty bearer value.
            sonicTokenDataSource.getToken()?.takeIf {
                it.isNotEmpty()
            }?.let { token ->
                request.header(
                    name = "Authorization",
                    value = bearerHeader(token)
                )
                // Decoding runs after the header is set, and its result feeds only the log line
                // below.
                val sonicId = sonicTokenDecoder.decode(token)
                Logger.d("Sonic ID: $sonicId")
            }
        }
        return chain.proceed(request.build())
    }
}
