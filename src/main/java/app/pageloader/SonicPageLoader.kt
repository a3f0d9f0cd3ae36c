/*
 * Loads a Page and breaks it into LunaComponent items with a SonicPageMapper, timing the load for
 * analytics. load builds the chain with buildPageLoad and subscribes with subscribeToPage, and
 * subclasses may call these two steps separately. On success the chain reports the page id, route
 * id and elapsed time, then applies the caller's transformer. Components go to
 * onPageRefreshedCallback; errors are reported and logged.
 */
package app.pageloader

import app.analytics2.SearchEventHandler
import app.collection.Page
import app.di11.KoinModuleProvider
import logging.Logger
import app.usecase2.PageSource
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.SonicPageMapper
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.Calendar

open class SonicPageLoader(
    private val pageLoaderParams: PageLoaderParams<List<LunaComponent>>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: SearchEventHandler,
    private val getPageUseCase: PageSource
) : PageLoaderBase(pageLoadRequest, getPageUseCase, userAnalyticsFeature), KoinModuleProvider {
    // The root scope is taken now, the mapper is resolved on first use
    private val sonicPageMapper: Lazy<SonicPageMapper> = getKoin().let { scope ->
        lazy<SonicPageMapper> { scope.get(SonicPageMapper::class, null, null) }
    }

    override fun getPageSingle(preLoadedPage: Page?): Single<Page> {
        return if (preLoadedPage != null) {
            Single.just(preLoadedPage)
        } else {
            this.getPageUseCase.getPage(this.pageLoadRequest.targetPage, this.pageLoadRequest.contentFiltersMap)
        }
    }

    override fun load(preLoadedPage: Page?) {
        this.subscribeToPage(buildPageLoad(preLoadedPage))
    }

    protected fun buildPageLoad(
        preLoadedPage: Page?
    ): Single<List<LunaComponent>> {
        // A one-element array lets the map step hand the page id to doOnSuccess; it stays empty
        // until mapping runs.
        val pageUid = arrayOf("")
        // Taken when the chain is built, not when it is subscribed: a chain built at 1000 ms that
        // succeeds at 1250 ms reports an elapsed time of 250.
        val startTime: Long = Calendar.getInstance().timeInMillis
        // Clearing here cancels earlier loads as soon as a chain is built, even before it is
        // subscribed.
        this.pageLoaderParams.compositeDisposable.clear()

        return this.getPageSingle(preLoadedPage).map {
            this.mapPage(pageUid, it)
        }.doOnSuccess {
            this.onPageLoaded(startTime, pageUid, preLoadedPage, it)
        }.compose(this.pageLoaderParams.requestTransformer())
    }

    protected fun getPageLoadRequest(): PageLoadRequest {
        return this.pageLoadRequest
    }

    protected fun subscribeToPage(pageLoad: Single<List<LunaComponent>>) {
        val disposable = pageLoad.subscribe(
            { this.deliverComponents(it) },
            { this.onPageLoadError(it) }
        )
        disposable.addTo(this.pageLoaderParams.compositeDisposable)
    }

    private fun getSonicPageMapper(): SonicPageMapper {
        return this.sonicPageMapper.value
    }

    private fun mapPage(pageUid: Array<String>, page: Page): List<LunaComponent> {
        // A page without an id is reported with an empty id.
        pageUid[0] = page.id ?: ""
        return this.getSonicPageMapper().decompose(page, this.pageLoadRequest)
    }

    private fun onPageLoaded(
        startTime: Long,
        pageUid: Array<String>,
        preLoadedPage: Page?,
        list: List<LunaComponent>
    ) {
        val elapsed = Calendar.getInstance().timeInMillis - startTime
        // Only a preloaded page supplies a route id; fetched pages report an empty one.
        val routeId: String = preLoadedPage?.routeId ?: ""
        this.trackPageLoaded(this.pageLoadRequest, pageUid[0], routeId, elapsed)
    }

    private fun deliverComponents(list: List<LunaComponent>) {
        this.pageLoaderParams.onPageRefreshedCallback(list)
    }

    private fun onPageLoadError(e: Throwable) {
        this.trackPageLoadFailed(this.pageLoadRequest)
        Logger.error(e, "Failed to fetch page")
    }
}
