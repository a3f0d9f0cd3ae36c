/*
 * Adds tab switching, component refresh and tab-load timing on top of LunaPageViewModel. The page
 * loader it builds calls back into refreshUiComponents. That method updates async components,
 * stores the page components in the tabbed page controller and restores or resets the selected
 * tab. A click on a tabs component with an Int item selects that tab: the controller's stored
 * components are merged back into the page, and the elapsed time is sent to analytics.
 */
package page.viewmodel

import androidx.lifecycle.viewModelScope
import app.analytics2.SearchEventHandler
import app.analytics6.AnalyticsEvents
import app.collection.Page
import app.pageloader.PageLoaderFactory2
import app.pageloader.PageLoaderParams
import app.pageloader.PageLoaderProvider
import app.usecase2.PageRefreshUseCase
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SimpleLunaPageViewModel(private val getPageRefreshStrategyUseCase: PageRefreshUseCase) :
    LunaPageViewModel() {

    private val refreshEnabled: Boolean = true

    /**
     * The SearchEventHandler is resolved from Koin only when analyticsTracker is first read.
     */
    private val analyticsTrackerLazy: Lazy<SearchEventHandler> = getKoin().let {
        lazy {
            it.get<SearchEventHandler>(SearchEventHandler::class, null, null)
        }
    }

    private val analyticsTracker: SearchEventHandler
        get() = analyticsTrackerLazy.value

    /**
     * Each page load request is transformed by requestTransformer, and loaded components are
     * passed to refreshUiComponents.
     */
    override fun getPageLoadStrategy(): PageLoaderProvider {
        return PageLoaderFactory2(
            PageLoaderParams(
                { requestTransformer() },
                { refreshUiComponents(it) },
                compositeDisposable
            )
        )
    }

    override fun handleCollectionItemClick(
        lunaComponent: LunaComponent,
        item: Any,
        renderer: ComponentRenderer?
    ) {
        when (lunaComponent.componentId) {
            "tabbed-page-tabs-container", "tabbed-component" -> {
                // A non-Int item on a tabs component is ignored and is not passed to the
                // superclass.
                if (item is Int) onTabSelected(
                    item
                )
            }

            else -> super.handleCollectionItemClick(
                lunaComponent,
                item,
                renderer
            )
        }
    }

    override fun onUpdatedComponentsHook(lunaComponents: List<LunaComponent>) {
        super.onUpdatedComponentsHook(lunaComponents)
        // The shared flow has no replay, so an emit with no collector is lost.
        viewModelScope.launch { updatedComponentsFlow.emit(lunaComponents) }
    }

    private fun clearComponents() {
        setComponentsValue(emptyList())
    }

    private fun logElapsedTime(startTime: Long, tabTitle: String) {
        // The time is wall-clock in milliseconds. For example, a start of 1000 and a current time
        // of 1250 log 250.
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        analyticsTracker.dispatchEvent(
            AnalyticsEvents.tabPageLoad(
                tabTitle,
                currentTimeMillis - startTime
            )
        )
    }

    private fun getTabTitle(item: Int): String {
        // Returns an empty string when no tabs component is present or the item has no title.
        return (components.firstOrNull { it.componentId == "tabbed-page-tabs-container" || it.componentId == "tabbed-component" })
            ?.componentItems?.get(
                item
            )?.collection?.title ?: ""
    }

    private fun onTabSelected(index: Int) {
        val startTime: Long = Calendar.getInstance().timeInMillis

        // The index is updated before the merge, so the merge uses the newly selected tab.
        pageUseCases.tabbedPageController.updateSelectedTabIndex(index)

        clearComponents()
        val mergeComponents = pageUseCases.tabbedPageController.mergeComponents(
            components,
            pageUseCases.tabbedPageController.pageComponents,
            false
        )
        setComponentsValue(mergeComponents)

        // The elapsed time covers the index update, clearing and merging, but not
        // updatePageContent.
        logElapsedTime(startTime, getTabTitle(index))
        updatePageContent(components)
    }

    /**
     * Always true, because refreshEnabled is a fixed value.
     */
    override fun isWholePageRefresh(): Boolean = refreshEnabled

    override fun loadPage(pageLoadRequest: PageLoadRequest, page: Page?, refresh: Boolean) {
        // On TV, a refreshing load first resets the page refresh state before the normal load.
        if (focusHelper.isTV && refresh) {
            resetPageRefresh()
        }
        super.loadPage(pageLoadRequest, page, refresh)
    }

    private val updatedComponentsFlow: MutableSharedFlow<List<LunaComponent>> = MutableSharedFlow()

    private fun refreshUiComponents(components: List<LunaComponent>) {
        pageUseCases.lunaComponentsUpdater.updateAsyncComponents(
            components,
            getPageRefreshStrategyUseCase.pageRefreshStrategy2
        ) { refreshComponent(it) }
        // These stored components are what onTabSelected later merges into the page.
        pageUseCases.tabbedPageController.pageComponents = components

        // -1 means there is no tab index to restore. Otherwise the index is restored once and then
        // cleared back to -1.
        if (currentIndex == -1) {
            pageUseCases.tabbedPageController.reset()
        } else {
            pageUseCases.tabbedPageController.resetSelectedTabIndex(currentIndex)
            currentIndex = -1
        }
        onCollectionUpdated(components)
    }
}
