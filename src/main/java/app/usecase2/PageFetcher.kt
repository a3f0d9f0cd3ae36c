package app.usecase2

import app.clientconfig.SonicRepository
import app.collection.Page
import io.reactivex.Single

internal class PageFetcher(private val sonicRepository: SonicRepository) : PageSource {

    override fun getPage(page: String, filters: Map<String, String>): Single<Page> {
        // Looks the page up by alias; the result is converted with Page.fromSonicPage.
        return sonicRepository.getPageByAlias(page).map { Page.fromSonicPage(it) ?: error("Page is null") }
    }
}
