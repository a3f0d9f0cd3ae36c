/*
 * Contract for storing and clearing an SDK token and observing auth state.
 */
package app.auth9

import seltevia.SdkAuthState
import kotlinx.coroutines.flow.Flow

interface SelteviaTokenRepository {
    suspend fun addToken(value: String): String
    fun getState(): Flow<SdkAuthState>
    suspend fun clearToken()
}
