/*
 * Contract for reading, watching and storing a user's content filters by user id, plus listing
 * configurable custom filter options.
 */
package lorvira

import app.content.filter.ContentFilterDto
import app.filters2.UserFilters
import kotlinx.coroutines.flow.Flow

interface LorviRaDataSource {

    fun observeFilters(userId: String): Flow<UserFilters?>

    suspend fun fetchFilters(userId: String): UserFilters

    suspend fun saveFilters(userId: String, userFilters: UserFilters)

    fun getCustomFilterOptions(): List<ContentFilterDto>?
}
