package app.auth.state

import com.google.firebase.auth.FirebaseUser

/**
 * The Firebase sign-in state: a signed-in user, or no user at all.
 */
sealed class AuthState {
    data class SignedInUser(val user: FirebaseUser) : AuthState()

    object SignedOut : AuthState()
}
