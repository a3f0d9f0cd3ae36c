/*
 * Connects a page view model to a RecyclerView found inside the given container, and turns the
 * view model's streams into page load events for outside observers. After construction, initPage
 * must run once the container's layout is available: it finds the views, attaches the adapter,
 * layout manager, sticky header and scroll listener, and then subscribes to the view model. Each
 * user action from a renderer goes through one of the listener objects below into the view model.
 * Rendered components come back through the componentRenderers observer. Subclasses supply the
 * view model.
 */
package com.veltavo.luna.templateengine

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.collection.Page
import com.veltavo.luna.R
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter
import com.veltavo.luna.templateengine.adapter.PageScrollController
import com.veltavo.luna.templateengine.animation.ComponentItemAnimator
import com.veltavo.luna.templateengine.animation.LunaPageViewItemAnimationManager
import com.veltavo.luna.templateengine.layoutManager.LunaPageLayoutManagerProvider
import com.veltavo.luna.templateengine.layoutManager.LunaPageRecyclerLayoutManager
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener
import com.veltavo.luna.templateengine.scroll.PageScrollListener
import ui.decoration.ComponentRendererItemDecoration
import app.di11.KoinModuleProvider
import app.feed2.ScreenError
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.sticky.StickyHeaderPresenter
import app.sticky.filteredComponentRenderers
import app.device2.doWhenAnimationsFinish
import page.viewmodel.LunaPageViewModel
import app.page.state.PageVisibility

abstract class LunaPageView(
    private val viewContainer: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    lunaPageLayoutManagerProvider: LunaPageLayoutManagerProvider?,
    private val viewModelStoreOwner: ViewModelStoreOwner
) : KoinModuleProvider {

    abstract val viewModel: LunaPageViewModel

    val pageScrollListener: PageScrollListener by inject()
    lateinit var componentRenderersList: List<ComponentRenderer>
        internal set
    /**
     * A BehaviorSubject, so a late subscriber still receives the most recent load, loading or
     * failure event.
     */
    private val _pageLoadEventObservable = BehaviorSubject.create<PageLoadEvent>()

    private val layoutOrientation = RecyclerView.VERTICAL

    /**
     * If the provider is null, the fallback is a LunaPageRecyclerLayoutManager with one span and
     * vertical orientation.
     */
    private val pageRecyclerLayoutManager =
            lunaPageLayoutManagerProvider?.provideStaggeredGridLayoutManager(1, layoutOrientation)
                    ?: LunaPageRecyclerLayoutManager(1, layoutOrientation)

    private val _pageRendered = MutableLiveData<Unit>()
    private val _videoFetchingErrorLiveData = MutableLiveData<ScreenError>()
    internal lateinit var pageLayout: FrameLayout
    internal lateinit var pageRecycler: RecyclerView
    internal lateinit var stickyHeaderHelper: StickyHeaderPresenter

    internal val itemClickListener = object : ComponentRenderer.ClickListener {
        override fun onItemSelected(componentRenderer: ComponentRenderer, item: Any, index: Int?, scrollPageToTop: Boolean) {
            // Selecting an item in a renderer whose templateId is "tabbed-page" turns vertical
            // scrolling off. Selecting an item in any other renderer turns it back on, and so does
            // the next component render.
            pageRecyclerLayoutManager.isVerticalScrollEnabled = componentRenderer.templateId != "tabbed-page"
            viewModel.onItemSelected(componentRenderer, item)
            itemAnimatorManager.animate(pageRecycler, componentRenderer, index, item)
            stickyHeaderHelper.updateStickyIndex(componentRenderer, index)

            if (scrollPageToTop) {
                // The scroll listener is disabled only for the duration of the programmatic jump
                // and is re-enabled straight after it. The controller call does nothing if a
                // scroll is already under way.
                pageScrollListener.enabled = false
                pageScrollController.scrollToTop()
                pageScrollListener.enabled = true
            }
        }
    }

    private val focusListener = object : ComponentRenderer.FocusListener {
        // Starts at column 0. Nothing in this class reads or writes it afterwards.
        override var selectedColumn = 0

        override fun onFocusChanged(componentId: String, focusGained: Boolean) {
            // Only focus gains reach the view model; focus losses are dropped.
            if (focusGained) {
                viewModel.onComponentFocused(componentId)
            }
        }
    }

    private val titleClickListener = object : ComponentRenderer.TitleClickListener {
        override fun onTitleClicked(componentRenderer: ComponentRenderer) {
            viewModel.onLinkedContentClicked(componentRenderer.parentComponent)
        }
    }

    private val pageScrollController = object : PageScrollController {
        override fun scrollToTop() {
            // Programmatic scrolls from renderers are ignored while the listener reports an active
            // scroll. Calling the outer scrollToTop directly skips this check.
            if (!pageScrollListener.isScrolling) {
                this@LunaPageView.scrollToTop()
            }
        }
    }

    private val componentRefreshController = object : ComponentRenderer.ComponentRefreshController {
        override fun refresh(componentRenderer: ComponentRenderer) {
            viewModel.refreshComponent(componentRenderer.parentComponent)
        }
    }

    private val paginationRequestListener = object : PaginationRequestListener {
        override fun onNextPageRequested(
            lunaComponent: LunaComponent,
            paginationRequestType: PaginationRequestListener.PaginationRequestType
        ) {
            viewModel.onNextPageRequested(lunaComponent, paginationRequestType)
        }
    }

    private val pageRequestListener = object : PageRequestListener {
        override fun onPageRequest(request: PageLoadRequest?) {
            // A non-null request is passed on as a page load request; a null request triggers a
            // full page refresh instead.
            request?.let { viewModel.emitPageLoadRequest(it) } ?: run {
                viewModel.refreshPage()
            }
        }
    }

    private val itemAnimatorManager = LunaPageViewItemAnimationManager()

    private val componentBoundCallback = object : ComponentBoundCallback {
        override fun onComponentBound(collectionId: String) {
            viewModel.onCollectionSelected(collectionId)
        }
    }

    /**
     * Built during construction, so reading pageScrollListener here resolves the injected listener
     * at that point. It receives the same listener instances as the sticky header arguments, so
     * actions from either one reach the same handlers.
     */
    private val adapter: PageComponentAdapter = PageComponentAdapter(
        viewContainer.context,
        lifecycleOwner,
        itemClickListener,
        titleClickListener,
        focusListener,
        pageScrollListener.edgeReachedObservable,
        pageScrollListener.scrollObservable,
        paginationRequestListener,
        pageRequestListener = pageRequestListener,
        pageScrollController = pageScrollController,
        componentRefreshController = componentRefreshController,
        viewModelStoreOwner = viewModelStoreOwner,
        componentBoundCallback = componentBoundCallback
    ).apply {
        setHasStableIds(true)
    }

    val lunaComponentsEmitter: Flow<List<LunaComponent>>
        get() = viewModel.componentsStateFlow

    internal val pageLoadEventObservable: Observable<PageLoadEvent>
        get() = _pageLoadEventObservable

    val pageRendered: LiveData<Unit>
        get() = _pageRendered

    internal val videoFetchingErrorLiveData: LiveData<ScreenError>
        get() = _videoFetchingErrorLiveData

    /**
     * Order matters: the observers use pageRecycler and stickyHeaderHelper, which are lateinit and
     * only assigned in setupPageUI.
     */
    fun initPage() {
        setupPageUI()
        setUpDataObservers()
    }

    /**
     * True only when the latest edge value is PageVisibility.Hidden. If nothing has been emitted
     * yet, the value is null and the result is false.
     */
    fun isScrolledToTop() = pageScrollListener.edgeReachedObservable.value == PageVisibility.Hidden

    open fun scrollToTop() {
        // The listener's tracked position is reset first so it agrees with the instant,
        // non-animated jump to item 0. The sticky header is then hidden.
        pageScrollListener.resetPosition(0)
        pageRecycler.scrollToPosition(0)
        stickyHeaderHelper.hide()
    }

    private fun setupPageUI() {
        pageLayout = viewContainer.findViewById(R.id.pageLayout)
        pageRecycler = viewContainer.findViewById<RecyclerView>(R.id.pageRecycler).apply {
            adapter = this@LunaPageView.adapter
            // A layout manager and animator are installed only if the recycler has no layout
            // manager yet. An existing one is kept, together with whatever animator it already
            // has.
            if (layoutManager == null) {
                layoutManager = pageRecyclerLayoutManager
                itemAnimator = ComponentItemAnimator(this).apply {
                    supportsChangeAnimations = false
                }
            }
        }
        // Must run after pageLayout and pageRecycler are assigned, because the presenter arguments
        // read both.
        initStickyHeader()
        pageScrollListener.resetPosition(0)
        pageScrollListener.addListener(pageRecycler)
        // Each scroll update re-evaluates whether the container is enabled.
        pageScrollListener.scrollObservable.observe(lifecycleOwner) {
            updateRefreshBehaviour()
        }
    }

    private fun updateRefreshBehaviour() {
        // With no children attached, the enabled state is left unchanged. Otherwise the container
        // is enabled only when the list cannot scroll up any further: at the top,
        // canScrollVertically(-1) is false, so the container is enabled.
        pageRecycler.getChildAt(0)?.let {
            viewContainer.isEnabled = !pageRecycler.canScrollVertically(-1)
        }
    }

    private fun setUpDataObservers() {
        viewModel.componentRenderers.observe(lifecycleOwner) {
            // The adapter, the decoration and the sticky header's second argument use the filtered
            // list. The event counts below use the unfiltered list.
            componentRenderersList = it.filteredComponentRenderers()
            adapter.apply {
                setComponents(componentRenderersList)
            }
            // pageRendered fires once pending animations finish, once for each render.
            pageRecycler.doWhenAnimationsFinish {
                _pageRendered.value = Unit
            }
            // Iterates backwards so each removal does not shift the decorations that are still to
            // be checked. This leaves exactly one ComponentRendererItemDecoration, built from the
            // current list.
            for (i in pageRecycler.itemDecorationCount - 1 downTo 0) {
                if (pageRecycler.getItemDecorationAt(i) is ComponentRendererItemDecoration) {
                    pageRecycler.removeItemDecorationAt(i)
                }
            }
            pageRecycler.addItemDecoration(ComponentRendererItemDecoration(componentRenderersList))
            // Example: 5 renderers, 2 of them with empty componentItems, give PageRenderSuccess(2,
            // 3).
            _pageLoadEventObservable.onNext(
                PageLoadEvent.PageRenderSuccess(
                    it.count { componentRenderer -> componentRenderer.componentItems.isEmpty() },
                    it.count { componentRenderer -> componentRenderer.componentItems.isNotEmpty() }
                )
            )
            stickyHeaderHelper.updateComponents(it, componentRenderersList)
            // Re-enables scrolling that a "tabbed-page" selection may have switched off.
            pageRecyclerLayoutManager.isVerticalScrollEnabled = true
        }

        viewModel.pageRefreshEvents.observe(lifecycleOwner) {
            // A null layoutAnimation also counts as busy, because null is not true.
            val isViewBusy = pageRecycler.run {
                isAnimating || isComputingLayout || layoutAnimation?.isDone != true
            }

            // The adapter is cleared only when the list is idle. An event that arrives during a
            // scroll or animation is dropped, not deferred.
            if (!(pageScrollListener.isScrolling || isViewBusy)) {
                adapter.clear()
            }
        }

        // Both collectors run in the owner's lifecycleScope and stop when that scope is cancelled.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState.collect {
                _pageLoadEventObservable.onNext(PageLoadEvent.PageLoading(it))
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.pageStateFlow.collect {
                when (it) {
                    is ScreenError.PageRenderingError -> {
                        // A missing throwable is replaced by a RuntimeException, so a failure
                        // event always carries an exception.
                        _pageLoadEventObservable.onNext(
                            PageLoadEvent.PageRenderFailed(it.throwable ?: RuntimeException("Failed to load page"))
                        )
                    }
                    is ScreenError.LunaUnexpectedEvent -> {
                        // Ignored here
                    }
                    is ScreenError.VideoFetchingError -> {
                        // Video errors go to their own LiveData rather than the page event stream.
                        _videoFetchingErrorLiveData.value = it
                    }
                }
            }
        }

        // Observers of this owner are removed first, so a repeated setup leaves one observer here
        // rather than several.
        viewModel.pageLoadRequests.removeObservers(lifecycleOwner)
        viewModel.pageLoadRequests.observeEvent(lifecycleOwner) {
            _pageLoadEventObservable.onNext(PageLoadEvent.NewPageLoadRequest(it))
        }
        // Lets the view model's focus helper watch this recycler's layout for the owner's
        // lifetime.
        viewModel.focusHelper.addLayoutObserver(pageRecycler, lifecycleOwner)
    }

    private fun initStickyHeader() {
        val context = viewContainer.context
        // The header receives the same listeners and scroll streams as the adapter, so headers
        // behave like their in-list counterparts.
        stickyHeaderHelper = StickyHeaderPresenter(
            pageRecycler = pageRecycler,
            arguments = LunaComponent.Arguments(
                pageLayout,
                context,
                lifecycleOwner,
                itemClickListener,
                titleClickListener,
                focusListener,
                pageScrollListener.edgeReachedObservable,
                pageScrollListener.scrollObservable,
                paginationRequestListener,
                pageRequestListener,
                pageScrollController,
                componentRefreshController,
                null,
                viewModelStoreOwner
            )
        )
    }

    /**
     * Delegates to the view model with no page and no forced refresh by default. The result
     * arrives through the observers set up in setUpDataObservers.
     */
    open fun refreshPage(
        pageLoadRequest: PageLoadRequest,
        page: Page? = null,
        forceRefresh: Boolean = false
    ) {
        viewModel.loadPage(pageLoadRequest, page, forceRefresh)
    }

    fun forceComponentsUpdate() {
        // Rebuilt renderers come back through the componentRenderers observer and are rendered
        // like any other update.
        viewModel.reloadComponents()
    }
}
