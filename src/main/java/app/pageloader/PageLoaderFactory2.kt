/*
 * Maps each page-load hook type to a loader built from the shared params, the request, a
 * Koin-resolved third argument and a page source also taken from Koin. URL and ALIAS both produce
 * a SonicPageLoader, SHOW produces a ShowPageLoader and PLAYLIST_PLAYER a NonNullPageLoader. The
 * when has no else branch, so these four cases are the only hook types it handles.
 */
package app.pageloader

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadedHookType
import app.di11.KoinModuleProvider
import app.usecase2.FilteredPageFetcher
import app.usecase2.PageFetcher

class PageLoaderFactory2(
    private val pageLoaderParams: PageLoaderParams<List<LunaComponent>>
) : PageLoaderProvider, KoinModuleProvider {
    override fun createPageLoader(pageLoadRequest: PageLoadRequest): PageLoaderBase {
        return when (pageLoadRequest.pageLoadedHookType) {
            PageLoadedHookType.URL -> SonicPageLoader(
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
            // ALIAS differs from URL only in its page source: it gets the unfiltered PageFetcher
            // instead of FilteredPageFetcher.
            PageLoadedHookType.ALIAS -> SonicPageLoader(
                pageLoaderParams,
                pageLoadRequest,
                getKoin().get(),
                getKoin().get<PageFetcher>()
            )
            PageLoadedHookType.PLAYLIST_PLAYER -> NonNullPageLoader(
                pageLoaderParams,
                pageLoadRequest,
                getKoin().get(),
                getKoin().get<FilteredPageFetcher>()
            )
        }
    }
}
