/*
 * Loads a whole Page and passes it unmapped to the callback in PageLoaderParams. Each load
 * subscribes to getPageSingle through the caller's request transformer. Success goes to
 * onPageRefreshedCallback, and failure sends a page-load error event and is logged.
 */
package app.pageloader

import app.analytics2.SearchEventHandler
import app.collection.Page
import app.di11.KoinModuleProvider
import logging.Logger
import app.usecase2.PageSource
import com.veltavo.luna.templateengine.PageLoadRequest
import io.reactivex.rxkotlin.addTo

/**
 * Generic page loader
 */
open class PageLoader(
    private val pageLoaderParams: PageLoaderParams<Page>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: SearchEventHandler,
    getPageUseCase: PageSource
) : PageLoaderBase(pageLoadRequest, getPageUseCase, userAnalyticsFeature), KoinModuleProvider {

    override fun load(preLoadedPage: Page?) {
        // Clearing disposes any earlier subscription held in the shared composite, so a new load
        // cancels one that is still running.
        this.pageLoaderParams.compositeDisposable.clear()

        val subscription = this.getPageSingle(preLoadedPage)
            .compose(this.pageLoaderParams.requestTransformer())
            .subscribe({ notifyPage(it) }, { onPageLoadError(it) })

        subscription.addTo(this.pageLoaderParams.compositeDisposable)
    }

    private fun notifyPage(page: Page) {
        pageLoaderParams.onPageRefreshedCallback(page)
    }

    private fun onPageLoadError(e: Throwable) {
        trackPageLoadFailed(pageLoadRequest)
        Logger.error(e, "Failed to fetch page")
    }
}
