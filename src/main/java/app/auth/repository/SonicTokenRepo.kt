package app.auth.repository

import auth.state.AuthState
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the sonic token: stored locally, fetched when missing, and observed as an AuthState.
 */
interface SonicTokenRepo {
    suspend fun logout()

    suspend fun getSonicToken(): String

    fun observeSonicToken(): Flow<AuthState>

    suspend fun saveToken(sonicToken: String)

    /**
     * Fetches a fresh token, stores it and returns it.
     */
    suspend fun refreshToken(): String
}
