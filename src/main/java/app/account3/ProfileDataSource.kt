package app.account3

import profile4.ProfileResult

/**
 * Submits a profile update and returns the result.
 */
interface ProfileDataSource {
    /**
     * The implementation here sends an update rather than only reading.
     */
    suspend fun fetchProfile(): ProfileResult
}
