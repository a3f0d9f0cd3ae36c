/*
 * Adds a bearer `Authorization` header, built from the stored sonic token, to each outgoing
 * request that has none, and passes the request down the chain.
 */
package app.auth3

import app.auth6.bearerHeader
import com.cytario.tourmalet.data.commondata.network.SonicTokenStore
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds `Authorization` header to requests without an existing header.
 */
class AuthInterceptor(
    private val localDiscoTokensDataSource: SonicTokenStore
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()

        // The check looks at the original request's header names, so a value the caller set is
        // kept and no second header is added.
        if (!chain.request().headers.names().contains("Authorization")) {
            // The token is read only at this point on each call, so a changed token applies from
            // the next request on.
            newRequest.addHeader("Authorization", bearerHeader(localDiscoTokensDataSource.sonicToken))
        }
        return chain.proceed(newRequest.build())
    }
}
