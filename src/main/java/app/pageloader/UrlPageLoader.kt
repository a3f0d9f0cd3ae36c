/*
 * Fetches a page, maps it into link components with SonicPageMapper and hands them to the params'
 * refresh callback, timing the load for analytics. The page's id and route id are captured during
 * mapping and reported with the elapsed time on success. On failure, the failure is tracked and
 * logged instead.
 */
package app.pageloader

import app.analytics2.SearchEventHandler
import app.collection.Page
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.SonicPageMapper
import app.di11.KoinModuleProvider
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import logging.Logger
import app.usecase2.PageSource

open class UrlPageLoader(
    private val pageLoaderParams: PageLoaderParams<List<LunaComponent>>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: SearchEventHandler,
    getPageUseCase: PageSource
) : PageLoaderBase(pageLoadRequest, getPageUseCase, userAnalyticsFeature), KoinModuleProvider {

    private val mapper by getKoin().let { scope ->
        lazy { scope.get<SonicPageMapper>() }
    }

    override fun load(preLoadedPage: Page?) {
        // Clearing first disposes any earlier load still in flight, so only the newest load can
        // reach the callback.
        pageLoaderParams.compositeDisposable.clear()
        // Filled in while mapping and reported once the page has loaded
        var pageId = ""
        var routeId = ""
        val start = Calendar.getInstance().timeInMillis
        getPageSingle(preLoadedPage)
            .map {
                // A missing id or route id becomes an empty string, so tracking receives non-null
                // values.
                pageId = it.id ?: ""
                routeId = it.routeId ?: ""
                mapper.createLinkComponentFromPage(it, pageLoadRequest)
            }
            .compose(pageLoaderParams.requestTransformer())
            .subscribe({
                val end = Calendar.getInstance().timeInMillis
                // Elapsed time in milliseconds; for example, a start of 1000 and an end of 1350
                // report 350.
                trackPageLoaded(pageLoadRequest, pageId, routeId, end - start)
                pageLoaderParams.onPageRefreshedCallback(it)
            }, {
                trackPageLoadFailed(pageLoadRequest)
                Logger.error(it, "Failed to fetch page")
            })
            .addTo(pageLoaderParams.compositeDisposable)
    }
}
