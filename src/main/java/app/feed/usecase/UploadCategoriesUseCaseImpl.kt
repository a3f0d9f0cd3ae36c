/*
 * Reads category definitions from remote config on the given dispatcher, which is IO by default,
 * and flattens them into names. Any exception is logged, and the result falls back to
 * CategoryKeys.keys.
 */
package app.feed.usecase

import app.post.CategoryKeys
import app.post.CategoryResponse
import config.remote.RemoteConfigParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import perf.PerfTracer

class UploadCategoriesUseCaseImpl(
    private val remoteConfigMapper: RemoteConfigParser,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UploadCategoriesUseCase {

    override suspend fun getCategories(): List<String> {
        val trace = PerfTracer.startTrace("UC_UploadCategories")

        return withContext(dispatcher) {
            try {
                buildList {
                    remoteConfigMapper
                        .getValue(CATEGORIES_KEY, Array<CategoryResponse>::class.java)
                        .forEach {
                            // A category with a subcategory list contributes only its
                            // subcategories' names, not its own. A category whose subcategories
                            // are null contributes its own name. An empty, non-null list adds
                            // nothing.
                            it.subcategories?.also { subCategory ->
                                val subCategories = subCategory.map { it.category }
                                addAll(subCategories)
                            } ?: add(it.category)
                        }
                }
            } catch (error: Exception) {
                Logger.error(error)
                CategoryKeys.keys
            }
        }.also {
            // This runs on both the success path and the fallback path.
            trace.stop()
        }
    }

    private companion object {

        const val CATEGORIES_KEY = "upload_categories"
    }
}
