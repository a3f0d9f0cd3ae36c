package app.pagedata

import androidx.recyclerview.widget.RecyclerView
import app.collection.Page
import app.collection.PageItem
import logging.Logger
import app.usecase2.FilteredPageFetcher
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.SonicPageMapper
import com.veltavo.luna.templateengine.TemplateEngineFeature
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Class that tests whether the next page of items behind a collection should be loaded, loads it
 * and appends the resulting components to the already loaded ones.
 *
 * Each component in a loaded luna page is assigned its holding page via [LunaComponent.holdingPage].
 */
class PageItemsPaginationLoader(
    private val sonicPageMapper: SonicPageMapper,
    private val getPageFromUrlUseCase: FilteredPageFetcher,
    private val templateEngineFeature: TemplateEngineFeature
) {

    /**
     * Read once at construction; later changes to the feature are not seen.
     */
    private val paginationEnabled = templateEngineFeature.pageItemsPagination != null

    fun loadNextPage(
        params: PageItemsPaginationLoaderParams,
        pageLoadedCallback: (Result<List<LunaComponent>>) -> Unit
    ): Disposable? {

        val collectionId = params.collectionId
        val lastPageLoadRequest = params.lastPageLoadRequest
        val renderers = params.renderers
        val lunaComponents = params.lunaComponents

        // Returns null when nothing was started. Otherwise the caller owns the returned
        // Disposable.
        if (!paginationEnabled ||
            !isPaginationTriggerReached(
                renderers,
                currentCollectionId = collectionId)
        ) {
            return null
        }

        val renderer = params.renderers?.firstOrNull { it.collectionId == collectionId }
        // No load starts when no renderer matches the collection or the renderer reports
        // `isBound()`.
        if (renderer == null || renderer.isBound) return null

        val currentPage = params.currentPage

        // Results and errors both reach `pageLoadedCallback`, as success or failure.
        return fetchPage(lastPageLoadRequest, currentPage)
            .subscribeOn(Schedulers.io())
            .map { page -> mapToPageResult(lastPageLoadRequest, page) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pair -> handlePageDecomposed(lunaComponents, pageLoadedCallback, pair) },
                { error -> handlePageError(pageLoadedCallback, error) }
            )
    }

    private fun fetchPage(lastPageLoadRequest: PageLoadRequest, currentPage: Int) =
        getPageFromUrlUseCase.getPage(
            lastPageLoadRequest.targetPage,
            mapOf("page[items.number]" to currentPage.toString())
        )

    private fun mapToPageResult(
        lastPageLoadRequest: PageLoadRequest,
        page: Page
    ): Pair<List<PageItem>, List<LunaComponent>> {
        val lunaComponent = sonicPageMapper.decompose(page, lastPageLoadRequest)
        return Pair(page.items, lunaComponent)
    }

    /**
     * Checks whether we should auto-load the next page or not: the renderer of [currentCollectionId] has to sit
     * at the pagination trigger index, or the list has to be too short to have one.
     */
    private fun isPaginationTriggerReached(
        renderers: List<ComponentRenderer>?,
        currentCollectionId: String
    ): Boolean {
        val currentComponentRendererIndex =
            renderers?.indexOfFirst { it.collectionId == currentCollectionId } ?: RecyclerView.NO_POSITION

        // Index at which loading the next page is triggered.
        val componentItemsThresholdIndex = getPaginationTriggerIndex(renderers)

        // Example: 10 renderers and an offset of 3 trigger only at index 7. With 3 or fewer
        // renderers, or none at all, the threshold is below 1, so this is always true.
        // `indexOfFirst` gives -1 when no id matches, the same as `NO_POSITION`.
        return (currentComponentRendererIndex == componentItemsThresholdIndex) ||
                componentItemsThresholdIndex < 1
    }

    private fun getPaginationTriggerIndex(renderers: List<ComponentRenderer>?): Int {
        val totalItems = renderers?.size ?: 0
        // An offset of 3 is used when none is configured.
        val paginationOffsetFromBottom = templateEngineFeature.pageItemsPagination?.paginationOffsetFromBottom ?: 3
        return totalItems - paginationOffsetFromBottom
    }

    private fun handlePageDecomposed(
        lunaComponents: List<LunaComponent>,
        pageLoadedCallback: (Result<List<LunaComponent>>) -> Unit,
        it: Pair<List<PageItem>, List<LunaComponent>>
    ) {
        appendLoadedComponents(
            lunaComponents,
            pageItems = it.first,
            it.second,
            pageLoadedCallback
        )
    }

    private fun handlePageError(
        pageLoadedCallback: (Result<List<LunaComponent>>) -> Unit,
        throwable: Throwable
    ) {
        // The failure is delivered before logging. Logging never rethrows it.
        pageLoadedCallback.invoke(Result.failure(throwable))
        Logger.d("Error fetching next page")
    }

    /**
     * Method that appends new [LunaComponent] components to an already-existing set. The holding [Page] of the
     * first existing component is copied with the newly loaded items appended to its items.
     */
    private fun appendLoadedComponents(
        lunaComponents: List<LunaComponent>,
        pageItems: List<PageItem>,
        newComponents: List<LunaComponent>,
        pageLoadedCallback: (Result<List<LunaComponent>>) -> Unit
    ) {
        val primaryPage = lunaComponents.firstOrNull()
        // With no components or no holding page this is empty. In that case only the new items are
        // added and nothing is replaced.
        val existingPageItems = primaryPage?.holdingPage?.items.orEmpty()

        // Replace the holding page of the first component with a copy holding all items loaded so far.
        primaryPage?.holdingPage = primaryPage?.holdingPage?.copy(
            items = existingPageItems + pageItems
        )

        // The new components share the holding page of the first component.
        newComponents.forEach { it.holdingPage = lunaComponents.firstOrNull()?.holdingPage }

        // Existing components are updated in place. The callback gets a new list with the loaded
        // components appended after them.
        pageLoadedCallback.invoke(Result.success(lunaComponents + newComponents))
    }

    private companion object
}
