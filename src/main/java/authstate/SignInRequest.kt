/*
 * Closed set of sign-in attempts. The Facebook, Google and email/password kinds carry their
 * credentials, a source and a loginType label whose default differs per kind. UnknownSignIn and
 * GuestSignIn carry nothing. Only EmailPassword is a data class, so only it compares by value.
 */
package authstate

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

sealed class SignInRequest {
    object UnknownSignIn : SignInRequest()
    class FacebookSignIn(
        val token: String?,
        val email: String?,
        val profileImage: String?,
        val source: String,
        val loginType: String = "FacebookSignIn",
    ) : SignInRequest()

    class GoogleSignIn(
        val account: GoogleSignInAccount,
        val profileImage: String?,
        val source: String,
        val loginType: String = "GoogleSignIn",
    ) : SignInRequest()

    data class EmailPassword(
        val email: String?,
        val password: String?,
        val source: String,
        val loginType: String = "Email/PasswordSignIn",
    ) : SignInRequest()

    object GuestSignIn : SignInRequest()
}
