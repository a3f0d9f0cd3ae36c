package app.player.stream

import app.auth.mapper.AuthErrorMapper
import app.auth.mapper.ErrorMapper
import app.auth6.bearerHeader
import app.errors6.CodeDiscoveryError
import app.errors6.DiscoveryError
import auth.login.AuthResult
import auth.login.CredentialsProviderParams
import auth.login.LoginErrorType
import auth.token.AuthToken
import com.cytario.tourmalet.data.commondata.network.SonicTokenStore
import logging.Logger

/**
 * Adds username/password credentials to the signed-in Sonic account and keeps the session token
 * the add-credentials flow hands back.
 */
class SonicCredentialsRepository(
    private val api: SonicCredentialsApi,
    private val tokenStore: SonicTokenStore,
    private val errorMapper: ErrorMapper,
) : StreamProvider {

    /**
     * A 2xx answer with a token is a success; otherwise the error body is mapped: a 409 conflict is
     * a taken username, an unmet password complexity an invalid password, anything else (a failed
     * request included) the generic error.
     */
    override suspend fun fetchStream(provider: CredentialsProviderParams): AuthResult {
        val error = try {
            val response = api.addCredentials(
                bearer = bearerHeader(tokenStore.sonicToken),
                selteviaToken = provider.selteviaToken,
                siteKey = provider.selteviaPublicKeyRegisterPassword,
                request = AddCredentialsRequest(provider.username, provider.password, provider.addProvider),
            )
            val token = response.body()?.takeIf { response.isSuccessful }?.data?.attributes?.token
            if (!token.isNullOrEmpty()) return AuthResult.Success(AuthToken(token))
            errorMapper.parseError(response.errorBody())
        } catch (exception: Exception) {
            exception
        }
        Logger.e(error)
        return AuthResult.Failure(
            when (AuthErrorMapper.mapToError(error)) {
                is CodeDiscoveryError -> LoginErrorType.USERNAME_TAKEN
                is DiscoveryError -> LoginErrorType.INVALID_PASSWORD
                else -> LoginErrorType.GENERIC_ERROR
            }
        )
    }

    override fun setSessionToken(sessionToken: String) {
        tokenStore.sonicToken = sessionToken
    }
}
