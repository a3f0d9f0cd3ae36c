package app.auth.mapper

import app.auth.state.AuthState
import app.errors6.FirebaseIdError
import profile4.AuthResult
import profile4.FirebaseAuthCredentials

/**
 * Turns the current Firebase sign-in state into the repository's AuthResult: a signed-in user
 * (anonymous or not) is a success, no user at all an error.
 */
class CurrentUserMapper {
    fun map(state: AuthState): AuthResult = when (state) {
        is AuthState.SignedInUser -> AuthResult.AuthSuccess(
            FirebaseAuthCredentials(state.user.isAnonymous, state.user.uid)
        )
        AuthState.SignedOut -> AuthResult.AuthError(FirebaseIdError("No signed-in Firebase user"))
    }
}
