/*
 * Closed set of sign-in inputs (email credentials, a Facebook LoginResult or a Google account), so
 * a when over it can cover every case.
 */
package app.auth.model

import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

sealed class SignInResult {
    class EmailCredentials(
        val email: String,
        val password: String,
        private val marketing: Boolean = false
    ) : SignInResult()

    /**
     * The LoginResult is nullable, so this case may carry no login.
     */
    class FacebookSignInResult(
        val facebookResult: LoginResult?
    ) : SignInResult()

    class GoogleSignInResult(
        val googleAccount: GoogleSignInAccount,
        private val profileImage: String? = ""
    ) : SignInResult()
}
