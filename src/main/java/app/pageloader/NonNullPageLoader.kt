/*
 * Restricts SonicPageLoader to pages already in hand. Given null, load returns at once, so nothing
 * is fetched, old subscriptions are not cleared, and neither the callback nor analytics is called.
 */
package app.pageloader

import app.analytics2.SearchEventHandler
import app.collection.Page
import app.usecase2.PageSource
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest

/**
 * Loads only when a preloaded page is given.
 */
class NonNullPageLoader(
    pageLoaderParams: PageLoaderParams<List<LunaComponent>>,
    pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: SearchEventHandler,
    getPageUseCase: PageSource
) : SonicPageLoader(pageLoaderParams, pageLoadRequest, userAnalyticsFeature, getPageUseCase) {

    override fun load(preLoadedPage: Page?) {
        if (preLoadedPage != null) {
            super.load(preLoadedPage)
        }
    }
}
