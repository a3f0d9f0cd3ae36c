/*
 * Turns a SignInRequest into the matching AuthMethod for email/password, Google and Facebook
 * sign-in. Each branch passes the request's source through and passes false as the last argument.
 */
package app.auth.map

import app.auth.method.AccountAction
import app.auth.method.AuthMethod
import app.auth.method.AuthMethod.FacebookMethod
import app.auth.method.AuthMethod.GoogleMethod
import app.auth.method.AuthMethod.PasswordMethod
import javax.inject.Inject
import javax.inject.Singleton
import authstate.SignInRequest

@Singleton
class AuthActionMapper @Inject constructor() {

    fun map(action: SignInRequest): AuthMethod {
        // Any other request subtype, such as anonymous or implicit sign-in, reaches the else
        // branch and throws a plain Exception, so callers may pass only the three supported kinds.
        return when (action) {
            is SignInRequest.EmailPassword -> {
                // A null email or password becomes an empty string, and the account action is
                // always LOGIN.
                PasswordMethod(
                    action.email ?: "",
                    action.password ?: "",
                    AccountAction.LOGIN,
                    action.source,
                    false
                )
            }

            is SignInRequest.GoogleSignIn -> {
                // The token and email come from the Google account object carried by the request.
                GoogleMethod(
                    action.account.idToken,
                    action.profileImage,
                    action.account.email,
                    action.source,
                    false
                )
            }

            is SignInRequest.FacebookSignIn -> {
                FacebookMethod(
                    action.token,
                    action.email,
                    action.profileImage,
                    action.source,
                    false
                )
            }

            else -> throw Exception("Incorrect auth type. Cannot map from Anonymous or Implicit")
        }
    }
}
