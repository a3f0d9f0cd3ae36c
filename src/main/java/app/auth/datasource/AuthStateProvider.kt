/*
 * Abstracts auth state as a live stream and a one-time snapshot.
 */
package app.auth.datasource

import app.auth.state.AuthState
import kotlinx.coroutines.flow.Flow

interface AuthStateProvider {
    fun observeAuthState(): Flow<AuthState>
    fun currentUser(): AuthState
}
