/*
 * Declares per-user storage of UserFilters keyed by userId: suspending save and load, a Flow that
 * follows one user's filters, and a non-suspending map of all ContentFilters.
 */
package app.userfilters

import app.filters2.ContentFilter
import app.filters2.UserFilters
import kotlinx.coroutines.flow.Flow

interface UserFilterStore {
    suspend fun saveUserFilters(userId: String, userFilters: UserFilters)
    suspend fun getUserFilters(userId: String): UserFilters
    fun observeUserFilters(userId: String): Flow<UserFilters>
    fun getAllUserFilters(): Map<String, ContentFilter>
}
