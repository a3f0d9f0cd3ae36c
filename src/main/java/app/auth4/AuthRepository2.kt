/*
 * Declares suspending calls to register, log in and get an anonymous token from an instance id,
 * plus the parameter and result types they use.
 */
package app.auth4

import app.auth.method.AuthMethod

interface AuthRepository2 {
    suspend fun register(params: RegisterParams): RegisterAndLoginResponse

    suspend fun login(params: LoginParams): RegisterAndLoginResponse

    suspend fun anonymousToken(firebaseInstanceId: String): String

    data class LoginParams(
        val authenticationMethod: AuthMethod,
        val anonToken: String?,
        val selteviaToken: String
    )

    data class RegisterParams(
        val selteviaToken: String,
        val anonGIToken: String,
        val email: String,
        val password: String
    )

    /**
     * Returned by both register and login, so one type serves both flows.
     */
    data class RegisterAndLoginResponse(
        val token: String,
        val isNewAccount: Boolean
    )
}
