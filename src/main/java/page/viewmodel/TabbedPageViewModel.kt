/*
 * Drives a tabbed page on top of LunaPageViewModel by tracking the selected tab and page index in
 * the shared tabbedPageController, replacing the visible component list, and loading the
 * collection behind a tab's link. Tab choices arrive through handleCollectionItemClick. Clicks on
 * the tabbed-page component set pageIndex and fetch the linked collection, while clicks on the
 * tabs container reuse components already memorized in the controller. loadTabLinkCollection
 * resolves a link alias to a collection, decomposes it into Luna components, stores them in the
 * controller and merges them into the page. Each tab load ends with a tabPageLoad analytics event
 * that carries the elapsed milliseconds.
 */
package page.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics2.SearchEventHandler
import app.analytics6.AnalyticsEvents
import app.collection.Page
import app.pageloader.BasicPageLoaderFactory
import app.pageloader.PageLoaderParams
import app.pageloader.PageLoaderProvider
import app.usecase2.CollectionUseCase
import app.usecase2.LinkUseCase
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.sonicclient.model.SCollection
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import org.koin.core.component.inject
import timber.log.Timber

@Suppress("TooManyFunctions")
class TabbedPageViewModel(
    private val getCollectionUseCase: CollectionUseCase,
    private val getLinkUseCase: LinkUseCase
) : LunaPageViewModel() {

    private var tabsEnabled: Boolean = false
    /**
     * Last non-null page passed to loadPage; its items supply tab links and titles by pageIndex.
     */
    private var pageModel: Page? = null
    /**
     * Zero-based tab index taken from the page's defaultTabIndex attribute; it stays 0 when that
     * attribute is absent or not a number.
     */
    private var selectedTabIndex = 0

    /**
     * Resolved lazily through Koin on first use.
     */
    private val analyticsTracker2: SearchEventHandler by inject()
    /**
     * Holds the tab index to highlight; it is written on default tab selection, on TV whole-page
     * refresh and on tab clicks.
     */
    private val selectedTabLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Publishes every component except the first, so for example [c0, c1, c2] becomes [c1, c2].
     */
    private fun refreshVisibleComponents() {
        val componentsToDisplay = components.drop(1)
        setComponentsValue(componentsToDisplay)
    }

    private fun loadTabLinkCollection() {
        // Captured before the request, so the tracked duration covers the fetch, the mapping and
        // the merge.
        val currentTime = Calendar.getInstance().timeInMillis
        // getOrNull keeps an out-of-range pageIndex from throwing; the whole load is skipped when
        // there is no link alias.
        val tabLink = pageModel?.items?.getOrNull(pageUseCases.tabbedPageController.pageIndex)?.link

        if (tabLink?.alias != null) {
            // Disposes any pending load held in the shared disposables, so an earlier response
            // cannot merge its components after this one starts.
            compositeDisposable.clear()
            getLinkUseCase
                .getLink(tabLink.alias!!)
                // Id of the linked collection, empty if the link has none
                .map { link -> (link.linkedContent as? SCollection)?.id ?: "" }
                .flatMap { collectionId -> getCollectionUseCase.getCollection(collectionId).firstOrError() }
                .map { collection ->
                    pageUseCases.pageMapper.decomposeCollectionToLunaComponents(
                        collection,
                        pageModel,
                        getCurrentPageLoadRequest() ?: PageLoadRequest(targetPage = "")
                    )
                }
                .doOnSuccess { newComponents ->
                    with(pageUseCases.tabbedPageController) {
                        // Memorize the loaded Page Components
                        pageComponents = newComponents
                        // Records which page the memorized components belong to; selectTab later
                        // merges these same components.
                        tabIndex = pageIndex
                    }
                }
                .flatMap { newComponents ->
                    Single.fromCallable {
                        // The last merge argument is false here, while refreshLunaComponents
                        // passes true; fromCallable makes the merge a step of the chain, after the
                        // components are memorized and before the success callback.
                        setComponentsValue(
                            pageUseCases.tabbedPageController.mergeComponents(
                                components,
                                newComponents,
                                false
                            )
                        )
                    }
                }
                .compose(requestTransformer())
                .subscribe(
                    {
                        // Runs only when every step succeeded; a failure is only logged.
                        updatePageContent(components)
                        // Title comes from the page model's link at pageIndex, not from the tabs
                        // container.
                        trackTabLoad(currentTime, getSelectedTabTitle())
                    },
                    { exception ->
                        Timber.e(exception, "Failed to get tab link")
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Page-refresh callback handed to the page loader: it merges the refreshed components with
     * true as the last flag, then reloads the current tab's linked collection on top of them.
     */
    private fun refreshLunaComponents(lunaComponents: List<LunaComponent>) {
        setComponentsValue(
            pageUseCases.tabbedPageController.mergeComponents(
                components,
                lunaComponents,
                true
            )
        )
        loadTabLinkCollection()
    }

    /**
     * Switches to an already loaded tab with no network call: it sets the controller's selected
     * index, drops the first component, then merges the memorized pageComponents.
     */
    private fun selectTab(clickedTabIndex: Int) {
        val currentTime = Calendar.getInstance().timeInMillis

        pageUseCases.tabbedPageController.selectedTabIndex = clickedTabIndex
        refreshVisibleComponents()

        with(pageUseCases.tabbedPageController) {
            // Tab has been clicked, we refresh and the merge the Page Components
            setComponentsValue(mergeComponents(components, pageComponents, false))
        }

        updatePageContent(components)
        // Unlike getSelectedTabTitle, the title here is read from the tabs container's item at the
        // clicked index.
        trackTabLoad(currentTime, getTabTitle(clickedTabIndex))
    }

    /**
     * Expects tabIndex to lie within the container's componentItems, because get is not
     * bounds-checked; it returns empty when the container or its collection title is missing.
     */
    private fun getTabTitle(tabIndex: Int): String {
        val tabsComponentTitle = components
            .firstOrNull { it.componentId == TABS_COMPONENT_ID }
            ?.componentItems
            ?.get(tabIndex)
            ?.collection
            ?.title
        return tabsComponentTitle ?: ""
    }

    /**
     * Title of the link at pageIndex in the last page model, or empty when any step in that chain
     * is null.
     */
    private fun getSelectedTabTitle(): String {
        val currentTab = pageModel?.items?.getOrNull(pageUseCases.tabbedPageController.pageIndex)?.link
        val collectionTitle = currentTab?.title
        return collectionTitle ?: ""
    }

    private fun trackTabLoad(startTime: Long, tabTitle: String) {
        val currentTime = Calendar.getInstance().timeInMillis
        // Elapsed milliseconds; for example, a start of 1000 and a current time of 1350 give 350.
        val totalTime = currentTime - startTime

        analyticsTracker2.dispatchEvent(
            AnalyticsEvents.tabPageLoad(tabTitle, totalTime)
        )
    }

    private fun applyDefaultTabIndex(page: Page?) {
        val defaultTabIndex = page
            ?.component
            ?.customAttributes
            ?.takeIf { it.containsKey(DEFAULT_TAB_INDEX) }
            ?.get(DEFAULT_TAB_INDEX)
            ?.toIntOrNull()
        defaultTabIndex?.let {
            // defaultTabIndex is one-based, so "2" yields index 1; the view model, the
            // controller's pageIndex and observers all receive it, and a missing or non-numeric
            // value changes nothing.
            selectedTabIndex = it.minus(1)
            pageUseCases.tabbedPageController.pageIndex = selectedTabIndex
            selectedTabLiveData.value = selectedTabIndex
        }
    }

    /**
     * Component ids matched in handleCollectionItemClick and getTabTitle, plus the
     * custom-attribute key for the default tab.
     */
    companion object TabbedPageViewModelCompanion {
        private const val DEFAULT_TAB_INDEX = "defaultTabIndex"
        const val TABBED_PAGE_COMPONENT_ID = "tabbed-page"
        const val TABS_COMPONENT_ID = "tabbed-page-tabs-container"
    }

    override fun loadPage(pageLoadRequest: PageLoadRequest, page: Page?, wholePageRefresh: Boolean) {

        // On TV with a whole-page refresh, the page is reset before the default tab is applied.
        if (focusHelper.isTV && wholePageRefresh) {
            // Reset the page to initial state, before navigate to the selected tab
            resetPageRefresh()
        }

        // A null page keeps the previous pageModel and selected tab.
        page?.let {
            pageModel = page
            applyDefaultTabIndex(page)
        }

        if (focusHelper.isTV && wholePageRefresh) {
            // The default tab becomes both tabIndex and pageIndex, and its components and link
            // collection load before the base page load runs.
            with(pageUseCases.tabbedPageController) {
                tabIndex = this@TabbedPageViewModel.selectedTabIndex
                pageIndex = this@TabbedPageViewModel.selectedTabIndex
            }
            selectedTabLiveData.value = pageUseCases.tabbedPageController.tabIndex
            refreshVisibleComponents()
            loadTabLinkCollection()
        }

        super.loadPage(pageLoadRequest = pageLoadRequest, page = page, wholePageRefresh = wholePageRefresh)
    }

    /**
     * The loader calls refreshLunaComponents after each page refresh and receives this view
     * model's own compositeDisposable.
     */
    override fun getPageLoadStrategy(): PageLoaderProvider =
        BasicPageLoaderFactory(
            PageLoaderParams(
                requestTransformer = { requestTransformer() },
                onPageRefreshedCallback = ::refreshLunaComponents,
                compositeDisposable = compositeDisposable
            )
        )

    override fun isWholePageRefresh(): Boolean = tabsEnabled

    override fun handleCollectionItemClick(
        lunaComponent: LunaComponent,
        item: Any,
        renderer: ComponentRenderer?
    ) {
        when (lunaComponent.componentId) {
            TABBED_PAGE_COMPONENT_ID -> {
                // Expects the item to be the Int page index; the cast fails for any other type.
                pageUseCases.tabbedPageController.pageIndex = item as Int
                selectedTabLiveData.value = item
                refreshVisibleComponents()
                loadTabLinkCollection()
            }

            TABS_COMPONENT_ID -> {
                if (item is Int) {
                    // Cancels any pending tab-link load, so it cannot merge its result after the
                    // switch.
                    compositeDisposable.clear()
                    // Publishes the controller's current tabIndex, meaning the page whose
                    // components were last memorized, before selectTab applies the clicked index.
                    selectedTabLiveData.value = pageUseCases.tabbedPageController.tabIndex
                    selectTab(item)
                }
            }

            else -> super.handleCollectionItemClick(
                lunaComponent = lunaComponent,
                item = item,
                renderer = renderer
            )
        }
    }

    override fun onComponentRenderersChanged(componentRenderers: List<ComponentRenderer>) {
        // Only hands the renderers to the component focus helper; no base behaviour is invoked.
        pageUseCases.componentFocusHelper.renderersList = componentRenderers
    }
}
