package app.auth3

import app.auth6.bearerHeader
import com.cytario.tourmalet.data.commondata.network.SonicTokenStore
import java.io.IOException
import yr0.d0_2
import yr0.w_2

/**
 * Adds `Authorization` header to requests without an existing header.
 */
class AuthInterceptor(
    private val localDiscoTokensDataSource: SonicTokenStore
) : w_2 {

    @Throws(IOException::class)
    override fun a(chain: w_2.a_2): d0_2 {
        val newRequest = chain.request().i()

        // Checks header names on the original request; an existing Authorization header is kept,
        // not replaced.
        if (!chain.request().f().f().contains("Authorization")) {
            // The token is read on every request, so a new token applies to the next call.
            newRequest.a("Authorization", bearerHeader(localDiscoTokensDataSource.sonicToken))
        }
        return chain.b(newRequest.b())
    }
}
