/*
 * Swaps tokens with a gateway API and returns the Firebase token string that the mapper extracts
 * from the response body. Both methods follow the same path: send the token in a header built by
 * giHeader, log the response header ids, then either map the body or log the status code and error
 * body and throw a MessageError. A successful status with a null body also counts as a failure.
 */
package app.auth.datasource

import app.auth4.GcnTokenExchange
import app.auth6.giHeader
import app.auth.mapper.FirebaseTokenMapper
import app.environment3.EnvironmentUrls
import app.errors6.MessageError
import app.extensions.logTaggedMessage
import app.factory4.GatewayHeaderLogger
import com.cytario.teide.authentication.data.datasource.api.GCNGatewayAPI
import com.cytario.teide.authentication.data.model.TokenExchangeParams
import logging.Logger

class GcnGatewayDataSource(
    private val api: GCNGatewayAPI,
    private val tokenMapper: FirebaseTokenMapper,
    private val configResolver: EnvironmentUrls,
    private val gatewayMapper: GatewayHeaderLogger
) : TokenExchangeSource {

    override suspend fun exchangeLoginToken(giToken: GcnTokenExchange.GIToken): String {
        val response = api.exchangeGiToken(
            giToken = giHeader(giToken.value)
        )

        val body = response.body()
        // Both checks are needed: body() is null on a non-2xx response, and a 2xx response can
        // still carry no body.
        if (response.isSuccessful && body != null) {
            gatewayMapper.logIds(response.headers())
            return tokenMapper.extractFirebaseToken(body)
        }

        gatewayMapper.logIds(response.headers())

        // errorBody().string() consumes the stream, so the error body can be read only once.
        Logger.logTaggedMessage(
            "AuthFeature",
            "exchange failed code: ${response.code()} message ${response.errorBody()?.string()}"
        )
        throw MessageError("Login exchange failed")
    }

    override suspend fun exchangeFirebaseToken(tokens: TokenExchangeParams): String {
        Logger.logTaggedMessage("AuthFeature", "fetching exchange token firebase id: ${tokens.firebase_id}")
        val response = api.exchangeFirebaseToken(
            giToken = giHeader(tokens.gi_token),
            tokens = GCNGatewayAPI.FirebaseID(
                firebase_id = tokens.firebase_id
            )
        )

        val body = response.body()
        if (response.isSuccessful && body != null) {
            gatewayMapper.logIds(response.headers())
            return tokenMapper.extractFirebaseToken(body)
        }

        gatewayMapper.logIds(response.headers())

        Logger.logTaggedMessage(
            "AuthFeature",
            "exchange failed code: ${response.code()} message ${response.errorBody()?.string()}"
        )
        // Same failure path as the login exchange, but the message names account creation.
        throw MessageError("Create account failed")
    }
}
