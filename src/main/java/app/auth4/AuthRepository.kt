/*
 * Declares the authentication operations: custom-token and anonymous sign-in, current-user lookup,
 * auth-state and Firebase-id streams, and a sign-out the caller awaits.
 */
package app.auth4

import profile.model.AuthState
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import profile4.AuthResult
import profile4.FirebaseAuthCredentials
import profile4.FirebaseIdResult

interface AuthRepository {

    suspend fun signInAsync(customToken: String)

    fun observeUserLoggedStatus(): Flow<AuthState>

    fun getCurrentUser(): AuthResult

    suspend fun firebaseUser(): FirebaseAuthCredentials

    suspend fun signInAnonymously()

    fun observeFirebaseId(): Flow<FirebaseIdResult>

    fun signOut(): Deferred<Unit>
}
