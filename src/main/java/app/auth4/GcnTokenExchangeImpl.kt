/*
 * Implements the token exchange by passing each request directly to the injected
 * TokenExchangeSource and returning its string result unchanged.
 */
package app.auth4

import app.auth.datasource.TokenExchangeSource
import com.cytario.teide.authentication.data.model.TokenExchangeParams

class GcnTokenExchangeImpl(
    private val gcnDataSource: TokenExchangeSource
) : GcnTokenExchange {

    /**
     * Passes the GIToken wrapper itself to exchangeLoginToken, without unwrapping its value.
     */
    override suspend fun exchangeGiToken(giToken: GcnTokenExchange.GIToken): String {
        return gcnDataSource.exchangeLoginToken(giToken)
    }

    override suspend fun exchangeTokens(tokens: TokenExchangeParams): String {
        return gcnDataSource.exchangeFirebaseToken(tokens)
    }
}
