/*
 * Reads a user id out of an encoded token string, returning null rather than throwing whenever
 * parsing or reading fails.
 */
package com.cytario.teide.authentication.data.datasource

import androidx.annotation.Keep
import com.cytario.teide.authentication.data.datasource.exceptions.TokenDecodeException

class SonicTokenDecoderImpl : TokenDecoder {
    override fun extractUserId(encodedJwt: String): String? {
        // Any exception is caught and logged as a new TokenDecodeException without the original
        // cause, and the result becomes null, so callers must handle a missing id.
        return try {
            val jwt = com.auth0.android.jwt.d(encodedJwt)
            val userId = jwt.d()
            timber.log.a.k("extracted userid: $userId")
            userId
        } catch (e: Exception) {
            timber.log.a.e(TokenDecodeException())
            null
        }
    }

    @Keep
    private class DTO {
        var anonymous: Boolean? = null
    }
}
