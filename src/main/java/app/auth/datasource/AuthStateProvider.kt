package app.auth.datasource

import app.auth.state.AuthState
import kotlinx.coroutines.flow.Flow as f_2

/**
 * Source of sign-in state, both as a stream and as a one-off snapshot.
 */
interface AuthStateProvider {
    fun observeAuthState(): f_2<AuthState>
    fun currentUser(): AuthState
}
