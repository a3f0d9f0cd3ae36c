/*
 * Chooses a page loader for a request by its hook type, building each loader from the shared
 * params, the request and two dependencies resolved from Koin. URL requests get a UrlPageLoader
 * and SHOW requests a ShowPageLoader, both given a FilteredPageFetcher; any other hook type throws
 * IllegalArgumentException.
 */
package app.pageloader

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadedHookType
import app.di11.KoinModuleProvider
import app.usecase2.FilteredPageFetcher

class BasicPageLoaderFactory(
    private val pageLoaderParams: PageLoaderParams<List<LunaComponent>>
) : PageLoaderProvider, KoinModuleProvider {
    override fun createPageLoader(pageLoadRequest: PageLoadRequest): PageLoaderBase {
        return when (pageLoadRequest.pageLoadedHookType) {
            PageLoadedHookType.URL -> UrlPageLoader(
                pageLoaderParams,
                pageLoadRequest,
                getKoin().get(),
                getKoin().get<FilteredPageFetcher>()
            )
            PageLoadedHookType.SHOW -> ShowPageLoader(
                pageLoaderParams,
                pageLoadRequest,
                getKoin().get(),
                getKoin().get<FilteredPageFetcher>()
            )
            else -> throw IllegalArgumentException("Unhandled type")
        }
    }
}
