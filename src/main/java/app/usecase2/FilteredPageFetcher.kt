/*
 * Fetches a page by URL with filters and converts it to a Page, failing the Single with
 * IllegalStateException when conversion yields null.
 */
package app.usecase2

import app.clientconfig.SonicRepository
import app.collection.Page
import io.reactivex.Single

class FilteredPageFetcher(private val sonicRepository: SonicRepository) : PageSource {
    override fun getPage(page: String, filters: Map<String, String>): Single<Page> {
        return sonicRepository.getPageByUrl(page, filters).map { Page.fromSonicPage(it) ?: error("Page is null") }
    }
}
