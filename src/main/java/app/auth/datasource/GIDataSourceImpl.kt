/*
 * Performs the remote auth calls (register, sign in, exchange for a token) through AuthApi and
 * turns each reply into a domain result or a thrown error. Each request is built from its params
 * by LoginRequestMapper and sent with the fixed realm "gcn". The register and sign-in calls also
 * carry a bearer header made from an anonymous token and a site key read from the environment
 * URLs. Every method ends in the same chain: a mapper converts the body of a successful response,
 * and otherwise errorMapper builds an exception from the error body.
 */
package app.auth.datasource

import app.auth.mapper.ErrorMapper
import app.auth4.AuthRepository2.LoginParams
import app.auth4.AuthRepository2.RegisterAndLoginResponse
import app.auth4.AuthRepository2.RegisterParams
import app.auth.mapper.LoginRequestMapper
import app.auth.mapper.RegisterAndLoginResponseMapper
import app.auth.mapper.SonicTokenMapper
import app.auth.network.AuthApi
import app.auth6.bearerHeader
import app.environment3.EnvironmentUrls
import app.extensions.logError
import logging.Logger

internal class GIDataSourceImpl(
    private val api: AuthApi,
    private val configResolver: EnvironmentUrls,
    private val errorMapper: ErrorMapper,
    private val deviceInfo: String,
) : AuthSessionService {
    /**
     * Succeeds only on a 2xx response with a non-null body. Anything else is mapped from the
     * error body, logged under "AuthFeature" and thrown, so this never returns a partial result.
     */
    override suspend fun register(params: RegisterParams): RegisterAndLoginResponse {
        // The anonymous token from the params is wrapped as a bearer header before the call, just
        // as signIn does with its own anonToken.
        val bearer = bearerHeader(params.anonGIToken)
        val response = api.registerAndLogin(
            realm = "gcn",
            anonToken = bearer,
            selteviaToken = params.selteviaToken,
            siteKey = configResolver.clientId,
            registerAndLoginParamsDTO = LoginRequestMapper.toRegisterAndLoginRequest(params),
        )
        // Because throw has type Nothing, the elvis branch needs no value of the return type and
        // the whole chain stays one expression.
        return response.body()?.takeIf { response.isSuccessful }?.let { RegisterAndLoginResponseMapper.toRegisterAndLoginResult(it) }
            ?: errorMapper.parseError(response.errorBody()).also { Logger.tree.logError("AuthFeature", it) }.let { throw it }
    }

    override suspend fun signIn(params: LoginParams): RegisterAndLoginResponse {
        val bearer = bearerHeader(params.anonToken)
        val response = api.login(
            realm = "gcn",
            token = bearer,
            selteviaToken = params.selteviaToken,
            siteKey = configResolver.apiKey,
            loginRequestDTO = LoginRequestMapper.toLoginRequest(params),
        )
        // takeIf discards any body that came with an unsuccessful status, so errorMapper alone
        // decides the error for every failed call.
        return response.body()?.takeIf { response.isSuccessful }?.let { RegisterAndLoginResponseMapper.toRegisterAndLoginResult(it) }
            ?: errorMapper.parseError(response.errorBody()).also { Logger.tree.logError("AuthFeature", it) }.let { throw it }
    }

    /**
     * Failures here are thrown from the error body without being logged, unlike register and
     * login.
     */
    override suspend fun exchangeInstanceId(instanceId: String): String {
        val response = api.getToken(deviceInfo, "gcn")
        return response.body()?.takeIf { response.isSuccessful }?.let {
            SonicTokenMapper.extractToken(it)
        } ?: throw errorMapper.parseError(response.errorBody())
    }
}
