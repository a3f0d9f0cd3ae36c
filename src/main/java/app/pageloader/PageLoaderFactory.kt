/*
 * Picks a loader for each request by its hook type and resolves the analytics handler and page
 * source from Koin on every call. URL and ALIAS requests get a PageLoader on the filtered fetcher,
 * SHOW gets a PageLoader on the plain fetcher, and PLAYLIST_PLAYER gets a HookedPageLoader. All
 * loaders share this factory's params, so a load from any of them clears subscriptions left by
 * another.
 */
package app.pageloader

import app.analytics2.SearchEventHandler
import app.collection.Page
import app.di11.KoinModuleProvider
import app.usecase2.FilteredPageFetcher
import app.usecase2.PageFetcher
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadedHookType

class PageLoaderFactory(
    private val pageLoaderParams: PageLoaderParams<Page>
) : PageLoaderProvider, KoinModuleProvider {

    override fun createPageLoader(pageLoadRequest: PageLoadRequest): PageLoaderBase {
        // This when has no else branch, so adding a hook type stops it compiling until a branch
        // for that type is added.
        return when (pageLoadRequest.pageLoadedHookType) {
            PageLoadedHookType.URL -> {
                PageLoader(
                    this.pageLoaderParams,
                    pageLoadRequest,
                    this.getKoin().get<SearchEventHandler>(),
                    this.getKoin().get<FilteredPageFetcher>()
                )
            }
            PageLoadedHookType.SHOW -> {
                PageLoader(
                    this.pageLoaderParams,
                    pageLoadRequest,
                    this.getKoin().get<SearchEventHandler>(),
                    this.getKoin().get<PageFetcher>()
                )
            }
            PageLoadedHookType.ALIAS -> {
                PageLoader(
                    this.pageLoaderParams,
                    pageLoadRequest,
                    this.getKoin().get<SearchEventHandler>(),
                    this.getKoin().get<FilteredPageFetcher>()
                )
            }
            PageLoadedHookType.PLAYLIST_PLAYER -> {
                HookedPageLoader(
                    this.pageLoaderParams,
                    pageLoadRequest,
                    this.getKoin().get<SearchEventHandler>(),
                    this.getKoin().get<PageFetcher>()
                )
            }
        }
    }
}
