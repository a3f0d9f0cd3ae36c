package com.cytario.tourmalet.data.commondata.network

import androidx.annotation.Keep
import jwt.JwtDecoder
import errors.DecodingException
import logging.Logger

class SonicTokenDecoderImpl : SonicTokenDecoder {
    @Keep
    private class DTO {
        var anonymous: Boolean? = null
    }

    // Returns the user id carried by the JWT, or null when it cannot be decoded.
    override fun decode(encodedJwt: String): String? {
        try {
            val dto =
                JwtDecoder(encodedJwt).userId()
            Logger.logInfo("extracted userid: $dto")
            return dto
        } catch (e: java.lang.Exception) {
            // Any failure in decoding is logged as a new DecodingException and reported to the
            // caller as null.
            Logger.logErrorException("", DecodingException())
            return null
        }
    }
}
