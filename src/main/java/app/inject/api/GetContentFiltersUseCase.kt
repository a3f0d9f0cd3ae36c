/*
 * Declares how a user's content filters are loaded, with each filter's selected state.
 */
package app.inject.api

import app.filters2.ContentFilter

interface GetContentFiltersUseCase { suspend fun execute(userId: String): List<ContentFilter> }
