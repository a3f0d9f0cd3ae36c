package app.auth.datasource

import app.auth.mapper.ErrorMapper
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
        val bearer = params.anonGIToken.bearerHeader()
        val response = api.registerAndLogin(
            bypass = "gcn",
            bearer = bearer,
            captcha = params.selteviaToken,
            deviceInfo = configResolver.clientId,
            request = LoginRequestMapper.toRegisterAndLoginRequest(params),
        )
        // A 2xx response with an empty body also takes the error path.
        return response.body()?.takeIf { response.isSuccessful }?.let { RegisterAndLoginResponseMapper.toRegisterAndLoginResult(it) }
            ?: errorMapper.parseError(response.errorBody()).also { Logger.tree.logError("AuthFeature", it) }.let { throw it }
    }

    /**
     * Same success and error rules as register, but with login request mapping.
     */
    override suspend fun login(params: LoginParams): RegisterAndLoginResponse {
        val bearer = params.anonToken.bearerHeader()
        val response = api.login(
            bypass = "gcn",
            bearer = bearer,
            captcha = params.selteviaToken,
            deviceInfo = configResolver.apiKey,
            request = LoginRequestMapper.toLoginRequest(params),
        )
        return response.body()?.takeIf { response.isSuccessful }?.let { RegisterAndLoginResponseMapper.toRegisterAndLoginResult(it) }
            ?: errorMapper.parseError(response.errorBody()).also { Logger.tree.logError("AuthFeature", it) }.let { throw it }
    }

    /**
     * Failures here are thrown from the error body without being logged, unlike register and
     * login.
     */
    override suspend fun token(instanceId: String): String {
        val response = api.getToken(deviceInfo, "gcn")
        return response.body()?.takeIf { response.isSuccessful }?.let {
            SonicTokenMapper.extractToken(it)
        } ?: throw errorMapper.parseError(response.errorBody())
    }
}
