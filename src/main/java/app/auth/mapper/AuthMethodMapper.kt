/*
 * Maps an AuthMethod to a provider id string, a SessionState, and whether it is a password
 * registration. toAuthFlow picks Active only when isRegistration is true, and Idle otherwise.
 */
package app.auth.mapper

import authstate.SessionState
import app.auth.method.AccountAction
import app.auth.method.AuthMethod

object AuthMethodMapper {

    fun providerId(method: AuthMethod): String = when (method) {
        is AuthMethod.PasswordMethod -> "password"
        is AuthMethod.GoogleMethod -> "google.com"
        is AuthMethod.FacebookMethod -> "facebook.com"
    }

    fun toAuthFlow(method: AuthMethod): SessionState =
        if (isRegistration(method)) SessionState.Active else SessionState.Idle

    fun isRegistration(method: AuthMethod): Boolean =
        method is AuthMethod.PasswordMethod && method.accountAction == AccountAction.REGISTER

}
