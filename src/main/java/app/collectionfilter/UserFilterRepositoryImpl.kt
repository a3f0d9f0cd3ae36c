/*
 * Implements UserFilterStore by passing save, observe and fetch calls for a user straight to the
 * data source. It also turns the source's custom filter options into a map of content filters
 * keyed by id.
 */
package app.collectionfilter

import app.filters2.ContentFilter
import app.filters2.UserFilters
import app.userfilters.UserFilterStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import lorvira.LorviRaDataSource

class UserFilterRepositoryImpl(
	private val dataSource: LorviRaDataSource,
) : UserFilterStore {
	override suspend fun saveUserFilters(
		userId: String,
		userFilters: UserFilters,
	) {
		return dataSource.saveFilters(userId, userFilters)
	}

	override fun observeUserFilters(userId: String): Flow<UserFilters> {
		// Null emissions are dropped, so observers only receive actual filter values.
		return dataSource.observeFilters(userId).filterNotNull()
	}

	override suspend fun getUserFilters(userId: String): UserFilters {
		return dataSource.fetchFilters(userId)
	}

	override fun getAllUserFilters(): Map<String, ContentFilter> {
		// A null options list becomes empty, giving an empty map.
		val filters = dataSource.getCustomFilterOptions().orEmpty()
		// Options with a null or empty id or name are skipped, so the ?: "" fallbacks below only
		// satisfy the types. If two options share an id, associate keeps the later one.
		return filters.filter { !it.id.isNullOrEmpty() && !it.displayName.isNullOrEmpty() }
			.associate {
				(it.id ?: "") to
					ContentFilter(id = it.id ?: "", displayName = it.displayName ?: "")
			}
	}
}
