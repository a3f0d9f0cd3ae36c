/*
 * Contract for loading a Page by a string key, with filters defaulting to empty.
 */
package app.usecase2

import app.collection.Page
import io.reactivex.Single

interface PageSource {
    fun getPage(page: String, filters: Map<String, String> = mapOf()): Single<Page>
}
