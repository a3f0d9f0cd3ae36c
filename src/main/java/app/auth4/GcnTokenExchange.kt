/*
 * Declares exchanges of a login token, or a set of token parameters, for a token string.
 */
package app.auth4

import com.cytario.teide.authentication.data.model.TokenExchangeParams

interface GcnTokenExchange {

    /**
     * Wraps the raw login token string.
     */
    data class GIToken(
        val value: String
    )

    suspend fun exchangeGiToken(giToken: GIToken): String

    suspend fun exchangeTokens(tokens: TokenExchangeParams): String
}
