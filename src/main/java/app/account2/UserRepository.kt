/*
 * Declares the suspending account operations: fetching, creating and syncing a profile, updating
 * settings, deleting the account, and adding or removing token lists for a user ID.
 */
package app.account2

import app.auth.model.RequestParams
import kotlinx.coroutines.flow.Flow
import profile.model.AuthResult
import profile4.ProfileResult
import profile4.UpdateProfileParams

interface UserRepository {
    fun observeState(): Flow<Empty>
    suspend fun getProfile(): ProfileResult
    suspend fun createProfile(firebaseAuthID: String, profilePicture:String?):Long
    suspend fun syncData(data: UpdateProfileParams): AuthResult
    suspend fun updateSettings(params: RequestParams)
    suspend fun deleteAccount()
    suspend fun addTokens(firebaseUserID: String, tokens: List<String>)
    suspend fun removeTokens(firebaseUserID: String, tokens: List<String>)


    /**
     * Carries no data, so each value emitted by observeState signals only that an event occurred.
     */
    object Empty
}
