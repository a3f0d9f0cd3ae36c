/*
 * Holds the request, page source and analytics handler that the loaders share, and supplies the
 * page-source step plus two analytics helpers for subclasses. getPageSingle reuses a page already
 * in hand and asks the page source for the request's target page and content filters only when
 * there is none.
 */
package app.pageloader

import app.analytics2.SearchEventHandler
import app.analytics6.AnalyticsEvents
import app.collection.Page
import app.usecase2.PageSource
import com.veltavo.luna.templateengine.PageLoadRequest
import io.reactivex.Single

open class PageLoaderBase(
    private val pageLoadRequest: PageLoadRequest,
    private val getPageUseCase: PageSource,
    private val userAnalyticsFeature: SearchEventHandler
) {
    open fun getPageSingle(preLoadedPage: Page?): Single<Page> {
        return if (preLoadedPage != null) {
            Single.just(preLoadedPage)
        } else {
            getPageUseCase.getPage(this.pageLoadRequest.targetPage, this.pageLoadRequest.contentFiltersMap)
        }
    }

    /**
     * SonicPageLoader calls this on success with the page id, the route id and the elapsed
     * milliseconds.
     */
    protected fun trackPageLoaded(pageLoadRequest: PageLoadRequest, pageUid: String, routeId: String, elapsed: Long) {
        this.userAnalyticsFeature.dispatchEvent(
            AnalyticsEvents.pageLoad(pageUid, routeId, elapsed),
            pageLoadRequest
        )
    }

    protected fun trackPageLoadFailed(pageLoadRequest: PageLoadRequest) {
        this.userAnalyticsFeature.dispatchEvent(AnalyticsEvents.pageLoadError(), pageLoadRequest)
    }

    /**
     * Does nothing here; the null default lets callers omit the page so that subclasses fetch it.
     */
    open fun load(preLoadedPage: Page? = null) {

    }
}
