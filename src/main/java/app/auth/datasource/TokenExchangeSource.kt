/*
 * Exchanges a login token or a token pair for a token string, each call suspending.
 */
package app.auth.datasource

import app.auth4.GcnTokenExchange
import com.cytario.teide.authentication.data.model.TokenExchangeParams

interface TokenExchangeSource {
    suspend fun exchangeLoginToken(giToken: GcnTokenExchange.GIToken): String
    suspend fun exchangeFirebaseToken(tokens: TokenExchangeParams): String
}
