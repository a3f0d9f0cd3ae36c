/*
 * Declares a use case that streams a user's feed filter tabs.
 */
package app.inject.api

import app.filters2.ContentFilter
import kotlinx.coroutines.flow.Flow

interface GetFeedFilterUseCase { fun execute(userId: String): Flow<List<ContentFilter>> }
