/*
 * Loads a show page in two steps. The inherited buildPageLoad yields the page's components, and
 * those are passed with the request to ShowVideoComponentLoader to obtain the final component
 * list. That list is then handed to the inherited subscribeToPage.
 */
package app.pageloader

import app.analytics2.SearchEventHandler
import app.collection.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import io.reactivex.SingleSource
import app.pagedata.ShowVideoComponentLoader
import app.usecase2.PageSource

class ShowPageLoader(
    pageLoaderParams: PageLoaderParams<List<LunaComponent>>,
    pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: SearchEventHandler,
    getPageUseCase: PageSource
) : SonicPageLoader(pageLoaderParams, pageLoadRequest, userAnalyticsFeature, getPageUseCase) {
    /**
     * Resolved from Koin on first use, so a loader that never calls load never looks it up.
     */
    private val showPageUseCase by getKoin().let { scope ->
        lazy { scope.get<ShowVideoComponentLoader>() }
    }

    override fun load(preLoadedPage: Page?) {
        buildPageLoad(preLoadedPage)
            .flatMap {
                buildPageSingle(it)
            }
            .run(::subscribeToPage)
    }

    private fun buildPageSingle(
        showComponents: List<LunaComponent>
    ): SingleSource<List<LunaComponent>> {
        return showPageUseCase.loadComponentsForRequest(getPageLoadRequest(), showComponents)
    }
}
