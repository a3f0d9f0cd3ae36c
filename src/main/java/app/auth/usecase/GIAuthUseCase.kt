/*
 * Authenticates a user in a fixed order. It fetches an ID token, trades it for an anonymous token,
 * and then registers or logs in using that anonymous token and the seltevia token. The
 * repository's response is reduced to the session token and a flag telling whether a new account
 * was created, which GIAuthResult returns to the caller.
 */
package app.auth.usecase

import app.auth.method.AccountAction
import app.auth.method.AuthMethod
import app.auth4.AuthRepository2
import app.auth4.TokenRepository
import app.extensions.logTaggedMessage
import logging.Logger

class GIAuthUseCase(
    private val giRepository: AuthRepository2,
    private val firebaseInstanceIdRepository:
        TokenRepository,
) {
    data class GIAuthResult(
        val token: String,
        val isNewAccount: Boolean
    )

    suspend fun execute(
        method: AuthMethod,
        selteviaToken: String
    ): GIAuthResult {
        /**
         * These steps cannot be reordered: the anonymous token needs this ID token, and both the
         * register and login calls need the anonymous token.
         */
        val instanceId = firebaseInstanceIdRepository.getIdToken()
        val anonymousToken = giRepository.anonymousToken(instanceId)
        val loginResponse: AuthRepository2.RegisterAndLoginResponse
        // Only a new email/password account goes through registration; everything else logs in
        if (method is AuthMethod.PasswordMethod &&
            method.accountAction == AccountAction.REGISTER &&
            method !is AuthMethod.GoogleMethod &&
            method !is AuthMethod.FacebookMethod
        ) {
            // Any Google or Facebook method reaches login below, whatever its account action.
            Logger.logTaggedMessage("AuthFeature", "GIAuthUseCase registering with email and password")
            loginResponse = giRepository.register(
                AuthRepository2.RegisterParams(
                    selteviaToken = selteviaToken,
                    anonGIToken = anonymousToken,
                    email = method.email ?: "",
                    password = method.password,
                )
            )
        } else {
            Logger.logTaggedMessage("AuthFeature", "GIAuthUseCase signing in with social or existing account")
            // Everything not matched above logs in with the full method object, including a
            // PasswordMethod whose action is not REGISTER.
            loginResponse = giRepository.login(
                AuthRepository2.LoginParams(
                    authenticationMethod = method,
                    anonToken = anonymousToken,
                    selteviaToken = selteviaToken
                )
            )
        }
        return GIAuthResult(
            token = loginResponse.token,
            isNewAccount = loginResponse.isNewAccount
        )
    }
}
