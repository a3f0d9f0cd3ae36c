package page.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.Collection as Collection2
import app.collection.Page
import app.device2.SingleLiveEvent
import app.feature.NavigationFeature
import app.feed2.ScreenError
import app.pageload.PageLoadRouter
import app.pageloader.PageLoaderProvider
import app.usecase2.CollectionUseCase
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LoadingState
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.focus.ComponentFocusHelper
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.di11.KoinModuleProvider
import org.koin.core.component.get
import org.koin.core.component.inject
import timber.log.Timber

/**
 * View model behind a LunaPageView: holds the page's components, turns loaded pages into
 * components and renderers, and answers the view's clicks, focus, pagination and refresh calls.
 * Subclasses choose how a page is loaded (getPageLoadStrategy).
 */
abstract class LunaPageViewModel : ViewModel(), KoinModuleProvider {

    protected val pageUseCases: LunaPageViewModelParameters by inject()
    private val getCollectionUseCase: CollectionUseCase by inject()
    private val pageLoadRouter: PageLoadRouter by lazy { PageLoadRouter(get<NavigationFeature>()) }

    protected val compositeDisposable = CompositeDisposable()

    private val _componentsStateFlow = MutableStateFlow<List<LunaComponent>>(emptyList())
    private val _componentRenderers = MutableLiveData<List<ComponentRenderer>>()
    private val _pageRefreshEvents = SingleLiveEvent<Unit>()
    private val _loadingState = MutableSharedFlow<LoadingState>(extraBufferCapacity = 1)
    private val _pageStateFlow = MutableSharedFlow<ScreenError>(extraBufferCapacity = 1)

    private var currentPageLoadRequest: PageLoadRequest? = null
    private var pageNumber: Int = 1

    /**
     * The tab to reselect once a refreshed page is back; -1 when there is none.
     */
    protected var currentIndex: Int = -1

    val componentsStateFlow: Flow<List<LunaComponent>>
        get() = _componentsStateFlow
    val componentRenderers: LiveData<List<ComponentRenderer>>
        get() = _componentRenderers
    val pageRefreshEvents: LiveData<Unit>
        get() = _pageRefreshEvents
    val loadingState: Flow<LoadingState>
        get() = _loadingState
    internal val pageStateFlow: Flow<ScreenError>
        get() = _pageStateFlow

    /**
     * Requests for a new page, from item clicks (through the PageLoadRouter) and from the view.
     */
    val pageLoadRequests: SingleLiveEvent<PageLoadRequest>
        get() = pageLoadRouter.pageLoadEvent

    val focusHelper: ComponentFocusHelper
        get() = pageUseCases.componentFocusHelper

    /**
     * The components on display, in page order.
     */
    protected val components: List<LunaComponent>
        get() = _componentsStateFlow.value

    protected abstract fun getPageLoadStrategy(): PageLoaderProvider

    open fun getCurrentPageLoadRequest(): PageLoadRequest? = currentPageLoadRequest

    /**
     * With a whole-page refresh the view clears its list before the new components arrive.
     */
    protected open fun isWholePageRefresh(): Boolean = false

    open fun loadPage(pageLoadRequest: PageLoadRequest, page: Page?, wholePageRefresh: Boolean) {
        currentPageLoadRequest = pageLoadRequest
        if (wholePageRefresh) {
            _pageRefreshEvents.value = Unit
        }
        getPageLoadStrategy().createPageLoader(pageLoadRequest).load(page)
    }

    /**
     * Before a whole-page refresh: remembers the selected tab, so that it is reselected when the
     * page is back, and takes the page back to its initial, empty state.
     */
    protected fun resetPageRefresh() {
        currentIndex = pageUseCases.tabbedPageController.selectedTabIndex.takeIf { it >= 0 } ?: -1
        pageNumber = 1
        setComponentsValue(emptyList())
    }

    /**
     * Page counter for paged loads; the first page is 1.
     */
    open fun getPageNumber(): Int = pageNumber

    open fun incrementPageNumber() {
        pageNumber++
    }

    fun refreshPage() {
        getCurrentPageLoadRequest()?.let { loadPage(it, null, isWholePageRefresh()) }
    }

    /**
     * Renders the current components again without fetching anything.
     */
    fun reloadComponents() {
        setComponentsValue(components)
    }

    fun emitPageLoadRequest(pageLoadRequest: PageLoadRequest) {
        pageLoadRequests.value = pageLoadRequest
    }

    /**
     * Called by the page loader with the loaded page: the page is broken down into components.
     */
    protected fun refreshUiComponents(page: Page) {
        val request = getCurrentPageLoadRequest() ?: return
        onCollectionUpdated(pageUseCases.pageMapper.decompose(page, request))
    }

    /**
     * Shows the loaded components and runs the update hooks.
     */
    protected fun onCollectionUpdated(lunaComponents: List<LunaComponent>) {
        setComponentsValue(lunaComponents)
        updatePageContent(components)
    }

    protected fun setComponentsValue(lunaComponents: List<LunaComponent>) {
        _componentsStateFlow.value = lunaComponents
        val renderers = lunaComponents.flatMap { it.componentRenderers }
        onComponentRenderersChanged(renderers)
        _componentRenderers.value = renderers
    }

    /**
     * Hook run after the displayed components changed.
     */
    protected open fun updatePageContent(lunaComponents: List<LunaComponent>) {
        onUpdatedComponentsHook(lunaComponents)
    }

    protected open fun onUpdatedComponentsHook(lunaComponents: List<LunaComponent>) {}

    protected open fun onComponentRenderersChanged(componentRenderers: List<ComponentRenderer>) {}

    fun onItemSelected(componentRenderer: ComponentRenderer, item: Any) {
        handleCollectionItemClick(componentRenderer.parentComponent, item, componentRenderer)
    }

    /**
     * Default: the router picks the navigation for the item and emits the new page request.
     */
    protected open fun handleCollectionItemClick(lunaComponent: LunaComponent, item: Any, renderer: ComponentRenderer?) {
        val lastRequest = getCurrentPageLoadRequest() ?: return
        try {
            pageLoadRouter.createHandler(lunaComponent, item).requestWith(lastRequest)
        } catch (e: UnsupportedOperationException) {
            Timber.e(e)
        }
    }

    fun onComponentFocused(componentId: String) {
        focusHelper.focusedComponentId = componentId
    }

    /**
     * The component's title leads to its linked content, when it has one.
     */
    fun onLinkedContentClicked(lunaComponent: LunaComponent) {
        if (lunaComponent.linkedContentRoute.isBlank()) return
        emitPageLoadRequest(
            PageLoadRequest(
                sourcePage = getCurrentPageLoadRequest()?.targetPage.orEmpty(),
                targetPage = lunaComponent.linkedContentRoute,
                pageLoadRequestContext = PageLoadRequestContext.InternalLinkClick(lunaComponent.title.orEmpty())
            )
        )
    }

    fun refreshComponent(lunaComponent: LunaComponent) {
        requestComponentData(lunaComponent, LunaComponent.RefreshType.REFRESH, emptyMap(), true)
    }

    fun onNextPageRequested(
        lunaComponent: LunaComponent,
        paginationRequestType: PaginationRequestListener.PaginationRequestType
    ) {
        pageUseCases.paginationRequestHandler.onNextPageRequested(
            lunaComponent,
            paginationRequestType,
            components
        ) { component, filters, _ ->
            requestComponentData(component, LunaComponent.RefreshType.PAGINATION, filters, false)
        }
    }

    /**
     * A component bound on screen: an async component fetches its collection then.
     */
    fun onCollectionSelected(collectionId: String) {
        components.filter { it.collectionId == collectionId && it.isAsyncComponent && it.componentItems.isEmpty() }
            .forEach { requestComponentData(it, LunaComponent.RefreshType.REFRESH, emptyMap(), true) }
    }

    private fun requestComponentData(
        lunaComponent: LunaComponent,
        refreshType: LunaComponent.RefreshType,
        filters: Map<String, String>,
        replaceItems: Boolean
    ) {
        lunaComponent.requestData(
            LunaComponent.RequestDataParams(refreshType, filters),
            getCollectionUseCase,
            pageUseCases.pageMapper,
            ObservableTransformer<Collection2, Collection2> { it },
        ) { collection ->
            collection?.let {
                lunaComponent.pagination = it.pagination
                lunaComponent.addCollectionItems(it.items, replaceItems)
            }
            reloadComponents()
        }
    }

    /**
     * Wraps a page or collection load: runs it off the main thread and reports loading and
     * failure to the view.
     */
    protected fun <UP : Any> requestTransformer(): SingleTransformer<UP, UP> = SingleTransformer { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingState.tryEmit(LoadingState.Show.Intrusive) }
            .doOnSuccess { _loadingState.tryEmit(LoadingState.Hide) }
            .doOnError {
                _loadingState.tryEmit(LoadingState.Hide)
                _pageStateFlow.tryEmit(ScreenError.PageRenderingError(it))
            }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
        components.forEach { it.clearRequests() }
    }
}
