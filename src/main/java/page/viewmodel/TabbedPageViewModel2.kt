/*
 * Drives a tabbed page. After each base refresh it resolves the page's link to a default tab URL,
 * fetches that page, prepends a categories bar whose first entry is the default tab, and publishes
 * the decomposed components. Clicking an item in the taxonomy container loads that tab's page with
 * the stored bar. Results go to both the tabbed page controller and the components LiveData. Page
 * numbers are tracked per tab, and only the latest load subscription is kept.
 */
package page.viewmodel

import androidx.lifecycle.MutableLiveData
import app.collection.CollectionItem
import app.collection.Page
import app.collection.PageItem
import app.collection.Taxonomy
import app.pageloader.BasicPageLoaderFactory
import app.pageloader.PageLoaderParams
import app.pageloader.PageLoaderProvider
import app.usecase2.FilteredPageFetcher
import app.usecase2.LinkUseCase
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.sonicclient.model.SCollectionItem
import com.veltavo.sonicclient.model.SLink
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import logging.Logger

class TabbedPageViewModel2(
    private val getLinkUseCase: LinkUseCase,
    private val getPageFromUrlUseCase: FilteredPageFetcher
) : LunaPageViewModel() {

    /**
     * Set by resolveTabUrl or by a successful tab load; reading it earlier, for example through
     * getCurrentPageLoadRequest, throws because it is lateinit.
     */
    private lateinit var currentUrl: String
    private val selectedIndex = MutableLiveData<Int>()

    private var currentTabIndex: Int = 0
    private var pageOffset: Int = 0
    /**
     * Built from the resolved link in resolveTabUrl, which runs earlier in the same chain than
     * withCategoriesBar, where it is read.
     */
    private lateinit var defaultPageTaxonomy: Taxonomy
    /**
     * The bar as shown, with the default tab inserted at position 0; focusedTabIndex and
     * currentTabIndex are positions in this list, and 0 or below means the default tab.
     */
    private lateinit var categoriesBar: PageItem
    private var currentPage: Page? = null
    private var focusedTabIndex: Int = 0

    // Next page number to request for each tab, keyed by tab index
    private val tabPageNumbers = mutableMapOf<Int, Int>()
    /**
     * Starting a new collection or tab load disposes this one, so a slower earlier response cannot
     * overwrite the page.
     */
    private var loadDisposable: Disposable? = null

    private var paginationEnabled: Boolean = false

    /**
     * Each refresh from the base loader triggers fetchCollection, which replaces the page content
     * with the tabbed version.
     */
    override fun getPageLoadStrategy(): PageLoaderProvider {
        return BasicPageLoaderFactory(PageLoaderParams(
            requestTransformer = { requestTransformer() },
            onPageRefreshedCallback = {
                fetchCollection(it)
            },
            compositeDisposable = compositeDisposable
        ))
    }

    override fun getCurrentPageLoadRequest(): PageLoadRequest {
        return PageLoadRequest(targetPage = currentUrl)
    }

    override fun incrementPageNumber() {
        // A tab with no entry counts as page 2, so the first increment stores 3, the same as after
        // getPageNumber seeds 2.
        tabPageNumbers[currentTabIndex] = (tabPageNumbers[currentTabIndex] ?: 2) + 1
    }

    override fun handleCollectionItemClick(lunaComponent: LunaComponent, item: Any, componentRenderer: ComponentRenderer?) {
        if (lunaComponent.componentId == "taxonomy-container") {
            // This is -1 if the item is absent, or 0 if the bar has no collection; categoriesBar
            // must already be built and item must be a Taxonomy, otherwise the lateinit access or
            // the cast throws.
            focusedTabIndex = categoriesBar.collection?.items?.map { it.taxonomyNode }?.indexOf(item as Taxonomy) ?: 0
            pageUseCases.componentFocusHelper.focusedComponentId = lunaComponent.componentId
            selectTab(item as Taxonomy)
        } else {
            super.handleCollectionItemClick(lunaComponent, item, componentRenderer)
        }
    }

    override fun onUpdatedComponentsHook(lunaComponents: List<LunaComponent>) {
        pageUseCases.tabbedPageController.pageComponents = lunaComponents
        setComponentsValue(lunaComponents)
        lunaComponents.firstOrNull()?.selectedFilterIds?.add(currentUrl)
    }

    override fun loadPage(pageLoadRequest: PageLoadRequest, page: Page?, isRetry: Boolean) {
        page?.let { currentPage = it }
        // A retry starts over from the first tab.
        if (isRetry) {
            focusedTabIndex = 0
            pageOffset = 0
            selectedIndex.value = 0
        }
        super.loadPage(pageLoadRequest, page, isRetry)
    }

    override fun isWholePageRefresh(): Boolean {
        return paginationEnabled
    }

    override fun onComponentRenderersChanged(componentRenderers: List<ComponentRenderer>) {
        pageUseCases.componentFocusHelper.renderersList = componentRenderers
    }

    override fun getPageNumber(): Int {
        return tabPageNumbers[currentTabIndex] ?: run {
            tabPageNumbers[currentTabIndex] = 2
            2
        }
    }

    private fun fetchCollection(collectionItems: List<LunaComponent>) {
        // Without a collection item there is no bar to build, so the refresh leaves the page as it
        // is.
        val categoriesPageItem = currentPage?.items?.firstOrNull { it.collection != null } ?: return

        loadDisposable?.dispose()

        // The chain runs link alias, then URL, then page, then components with the bar prepended;
        // if no item carries a link, nothing loads and loadDisposable becomes null.
        loadDisposable = currentPage?.items?.find { it.link != null }?.link?.alias?.let {
            getLinkUseCase.getLink(it).map { link ->
                resolveTabUrl(link)
            }.flatMap { url ->
                getPageFromUrlUseCase.getPage(url)
            }.map { item ->
                buildTabComponents(categoriesPageItem, item)
            }.compose(requestTransformer())
                .subscribe(::updatePageContent) { error ->
                    Logger.error(error, "Failed to get tab link")
                }.addTo(compositeDisposable)
        }
    }

    private fun resolveTabUrl(defaultPageLink: SLink): String {
        defaultPageTaxonomy = defaultPageLink.toTaxonomyNode()
        // Example: with focusedTabIndex 2 the URL comes from bar entry 2, the second real
        // category, because entry 0 is the default tab.
        currentUrl = if(isDefaultTabSelected()) defaultPageLink.linkedContentRoutes?.firstOrNull()?.url.orEmpty()
        else categoriesBar.collection?.items?.get(focusedTabIndex)?.taxonomyNode?.pageUrl.orEmpty()
        return currentUrl
    }

    // The default tab is used until another tab was picked and the categories bar exists
    private fun isDefaultTabSelected() = focusedTabIndex <= 0 || !::categoriesBar.isInitialized

    private fun buildTabComponents(categoriesBarPageItem: PageItem, page: Page): List<LunaComponent> {
        val pageComponentFactory = pageUseCases.pageMapper
        val fullPage = page.withCategoriesBar(categoriesBarPageItem)
        val components = pageComponentFactory.decompose(
            fullPage,
            PageLoadRequest(targetPage = currentUrl)
        )
        pageUseCases.tabbedPageController.pageComponents = components
        setComponentsValue(components)
        components.firstOrNull()?.selectedFilterIds?.add(currentUrl)
        return components
    }

    /**
     * Example: bar items [A, B] become [Default, A, B] and page items [X, Y] become [bar, X, Y];
     * the new bar is also stored for later tab switches.
     */
    private fun Page.withCategoriesBar(categoriesBarPageItem: PageItem): Page {
        val mutableItemList = categoriesBarPageItem.collection?.items.orEmpty().toMutableList()

        mutableItemList.add(0, defaultPageTaxonomy.toCollectionItem())
        categoriesBar = categoriesBarPageItem.copy(
            collection = categoriesBarPageItem.collection?.copy(
                items = mutableItemList
            )
        )
        val mutablePageItemList = this.items.orEmpty().toMutableList()
        mutablePageItemList.add(0, categoriesBar)
        return this.copy(items = mutablePageItemList)
    }

    private fun selectTab(tabTaxonomy: Taxonomy) {
        // indexOfFirst gives -1 when no entry matches; the fallback of 0 applies only when the bar
        // has no collection or items.
        val selectedTabIndex = categoriesBar.collection?.items?.indexOfFirst {
            it.taxonomyNode == tabTaxonomy
        } ?: 0
        currentTabIndex = selectedTabIndex
        // Switching tabs restarts that tab's paging at page 2.
        tabPageNumbers[currentTabIndex] = 2
        loadDisposable?.dispose()
        val pageUrl = tabTaxonomy.pageUrl.takeIf { url -> url.isNotEmpty() }

        fun getFilteredPage(pageUrl: String): Single<List<LunaComponent>> {
            return getPageFromUrlUseCase.getPage(pageUrl).map { page ->
                val mutableItems = page.items.orEmpty().toMutableList()
                // Reuses the stored bar rather than rebuilding it, so the default entry stays at
                // position 0.
                mutableItems.add(0, categoriesBar)
                val fullPage = page.copy(items = mutableItems)
                pageUseCases.pageMapper.decompose(
                    page = fullPage,
                    PageLoadRequest(targetPage = pageUrl)
                )
            }.doOnSuccess { lunaComponents ->
                val firstComponent = lunaComponents.firstOrNull()
                // Only when the selected taxonomy appears in the first component are its filter
                // IDs replaced by the tab's URL, leaving exactly one tag.
                firstComponent?.componentItems?.firstOrNull { item ->
                    (item as CollectionItem).taxonomyNode == tabTaxonomy
                }?.let {
                    lunaComponents.first().selectedFilterIds.apply {
                        clear()
                        add(tabTaxonomy.pageUrl)
                    }
                }

                pageUseCases.tabbedPageController.pageComponents = lunaComponents
                setComponentsValue(lunaComponents)
            }.compose(requestTransformer())
        }

        // An empty tab URL loads nothing and leaves loadDisposable null; currentUrl changes only
        // on success, so a failed load keeps the previous URL.
        loadDisposable = pageUrl?.let { url ->
            getFilteredPage(url)
                .subscribe({ components ->
                    currentUrl = url
                    updatePageContent(this.components)
                }) { error ->
                    Logger.error(error, "Failed to get tab link")
                }.addTo(compositeDisposable)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears every subscription added with addTo, including any tab load still in flight.
        compositeDisposable.clear()
    }

    private fun Taxonomy.toCollectionItem(): CollectionItem {
        // Wraps the taxonomy in an otherwise blank item, so the default tab can sit in the bar
        // list beside the real entries.
        return CollectionItem.fromItem(SCollectionItem()).copy(
            taxonomyNode = this@toCollectionItem
        )
    }

    /**
     * A missing id, title or route becomes an empty string, and the third argument is an empty
     * list.
     */
    private fun SLink.toTaxonomyNode(): Taxonomy = Taxonomy(
        id = this.id.orEmpty(),
        name = this.title.orEmpty(),
        emptyList(),
        pageUrl = this.linkedContentRoutes?.firstOrNull()?.url.orEmpty()
    )
}
