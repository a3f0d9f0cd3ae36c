package app.auth.mapper

import app.auth.state.AuthState
import app.errors6.FirebaseIdError
import profile4.FirebaseIdResult
import profile4.UserId

/**
 * Maps each Firebase sign-in state the repository observes to the login status and the Firebase
 * id its callers read.
 */
class AuthEventMapper {
    /**
     * Only a registered (non-anonymous) user counts as logged in.
     */
    fun mapToAuthState(state: AuthState): profile.model.AuthState =
        if (state is AuthState.SignedInUser && !state.user.isAnonymous) {
            profile.model.AuthState.LOGGED_IN
        } else {
            profile.model.AuthState.NOT_LOGGED
        }

    /**
     * Any signed-in user, anonymous ones included, has a Firebase id.
     */
    fun mapToFirebaseId(state: AuthState): FirebaseIdResult = when (state) {
        is AuthState.SignedInUser -> FirebaseIdResult.FirebaseIdSuccess(UserId(state.user.uid))
        AuthState.SignedOut -> FirebaseIdResult.FirebaseIdError(FirebaseIdError())
    }
}
