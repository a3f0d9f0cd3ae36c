/*
 * Loads a page kept in PlaylistPlayerStore rather than the one passed in. load ignores its
 * argument, looks up the stored page by the request's first hook parameter, and hands it to
 * PageLoader.load. If that lookup yields null, the page source fetches the page instead.
 */
package app.pageloader

import app.analytics2.SearchEventHandler
import app.collection.Page
import app.collection.PlaylistPlayerStore
import app.usecase2.PageSource
import com.veltavo.luna.templateengine.PageLoadRequest

/**
 * Loads the page built for the first hook parameter of the request.
 */

class HookedPageLoader(
    pageLoaderParams: PageLoaderParams<Page>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: SearchEventHandler,
    getPageUseCase: PageSource
) : PageLoader(pageLoaderParams, pageLoadRequest, userAnalyticsFeature, getPageUseCase) {

    override fun load(preLoadedPage: Page?) {
        // first() throws if there are no hook parameters, and the cast throws if the first one is
        // not a String.
        val selectedPlaylistContentId: String = this.pageLoadRequest.pageLoadedHookParams.first() as String
        val hookedPage = PlaylistPlayerStore.getPage(selectedPlaylistContentId)
        super.load(hookedPage)
    }
}
