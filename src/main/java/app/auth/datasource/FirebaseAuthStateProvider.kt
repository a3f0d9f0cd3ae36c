/*
 * Implements AuthStateProvider over Firebase: the stream comes from the shared UserStateListener
 * flow, while the snapshot reads the FirebaseAuth instance directly.
 */
package app.auth.datasource

import app.auth2.UserStateListener
import app.auth.state.AuthState
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.Flow

class FirebaseAuthStateProvider(
    private val firebaseAuth: FirebaseAuth
): AuthStateProvider {
    override fun observeAuthState(): Flow<AuthState> {
        return UserStateListener.getAuthStateFlow()
    }

    override fun currentUser(): AuthState {
        val firebaseUser = firebaseAuth.currentUser
        // A null current user maps to SignedOut.
        return firebaseUser?.let { AuthState.SignedInUser(it) }
            ?: AuthState.SignedOut
    }
}
