/*
 * Holds the SDK token in a caller-supplied map and mirrors each add or clear as an auth state on a
 * shared StateFlow.
 */
package app.auth9

import seltevia.SdkAuthState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

internal class SelteviaTokenRepositoryImpl(
    private val memoryStore: MutableMap<String, String>,
    private val stateFlow: MutableStateFlow<SdkAuthState>,
) : SelteviaTokenRepository {

    private val tokenKey: String = "selteviaToken"

    override suspend fun addToken(value: String): String {
        memoryStore[tokenKey] = value
        stateFlow.emit(SdkAuthState.Authenticated(value))
        return value
    }

    override fun getState(): Flow<SdkAuthState> {
        // Collectors receive the current state at once, then each later add or clear.
        return stateFlow
    }

    override suspend fun clearToken() {
        memoryStore.remove(tokenKey)
        stateFlow.emit(SdkAuthState.Unauthenticated)
    }
}
