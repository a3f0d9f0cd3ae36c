package app.auth.datasource

import app.auth4.AuthRepository2.LoginParams
import app.auth4.AuthRepository2.RegisterAndLoginResponse
import app.auth4.AuthRepository2.RegisterParams

/**
 * Interface for authentication-related operations.
 *
 * Provides methods to register a new user, sign in an existing user
 * and exchange an instance id.
 */
interface AuthSessionService {
    /**
     * Register and sign-in share one response type, so callers can handle both the same way.
     */
    suspend fun register(params: RegisterParams): RegisterAndLoginResponse
    suspend fun signIn(params: LoginParams): RegisterAndLoginResponse
    suspend fun exchangeInstanceId(instanceId: String): String
}
