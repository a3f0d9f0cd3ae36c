/*
 * Base fragment for showing a templated page: it asks a shared PageViewModel to load the page
 * named in its arguments and builds a page view, inside a container supplied by the subclass,
 * whenever the view model publishes a restored or rendered page. Assigning pageView ties the
 * fragment to that view's load events, component stream and render signals, and clearing it drops
 * the Rx subscription. Navigation requests from the view model open in the main activity or in a
 * new modal activity. Recycler and scroll state are saved on pause and put back on resume or
 * restore. onViewCreated must run before onShow, because it sets the request that onShow reads.
 */
package app.pageloader2

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.collection.Page
import app.component.EnabledSetter
import app.device2.showToast
import app.feed2.ScreenError
import app.page.state.ListState
import app.page.state.PageLoadArgs
import app.platform.isNotNull
import app.res.LunaToolbarActivity
import app.res.ResourceIds
import logging.Logger
import com.veltavo.luna.presentation.LunaBaseFragment
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.luna.presentation.LunaModalActivityBase
import com.veltavo.luna.presentation.LunaNavigationFragment
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.LunaPageView
import com.veltavo.luna.templateengine.PageLoadEvent
import com.veltavo.luna.templateengine.PageLoadRequest
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import page.viewmodel.PageViewModel

abstract class LunaPageLoaderBaseFragment : LunaBaseFragment(), ViewModelStoreOwnerProvider {

    // Resolved through the owner's store alone (no creation extras): the page navigator reads the page state before the
    // fragment is attached.
    protected val viewModel by lazy { getViewModel<PageViewModel>(extrasProducer = { CreationExtras.Empty }) }
    /**
     * requireArguments throws if the fragment was created without arguments.
     */
    protected val navArgs by lazy { PageLoadArgs.fromBundle(requireArguments()) }

    /**
     * The fragment is its own store owner, and page observers use the view lifecycle, so they are
     * removed when the view is destroyed.
     */
    override val viewModelStoreOwner get() = this
    override val pageLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    private val lunaComponents = MutableLiveData<List<LunaComponent>>()
    val pageState: LiveData<ListState>
        get() = pageStateLiveData
    /**
     * Mirrors the view model's contentState, but onPageRendered writes Idle straight into it, so
     * whichever update comes last wins.
     */
    private val pageStateLiveData by lazy {
        MediatorLiveData<ListState>().apply {
            addSource(viewModel.contentState) {
                value = it
            }
        }
    }

    val cachedViews: MutableMap<Int?, View?> = mutableMapOf()
    /**
     * Setting null disposes the Rx load-event subscription; setting a view subscribes to it and
     * first disposes any earlier subscription.
     */
    protected var pageView: LunaPageView? = null
        set(value) {
            field = value
            if (value == null) disposePageLoadSubscription() else subscribeToPageView(value)
        }

    /**
     * Both are captured in onPause and applied again in onResume and when a restored page is
     * rebuilt.
     */
    private var pageRecyclerState: Parcelable? = null
    private var scrollPosition: Int = 0

    /**
     * Set in onViewCreated; calling onShow earlier throws an uninitialized-property error.
     */
    private lateinit var pageLoadRequest: PageLoadRequest

    private var pageLoadSubscription: Disposable? = null

    /**
     * Indicates that after views recreation we need to trigger page refreshing.
     */
    private var needsRefresh: Boolean = false

    companion object {
        private const val PAGE_RECYCLER_STATE = "PAGE_RECYCLER_STATE"
    }

    open fun onShow(refreshPage: Boolean = false) {
        // A blank target only shows a toast and logs; no load is started and needsRefresh is kept.
        if (pageLoadRequest.targetPage.isBlank()) {
            val message = "LunaPageFragment was started without a page name or url"
            showToast(requireContext(), message, true)
            Logger.e(IllegalArgumentException(message))
        } else {
            // start page fetching only if page have actual link or route
            viewModel.startPageLoad(
                pageLoadRequest,
                navArgs.autoFocusContent,
                navArgs.preloadedPage,
                needsRefresh,
                refreshPage
            )
            updateToolbar()
            // Reset after the load starts, so only the first show after the view is rebuilt asks
            // for a refresh.
            needsRefresh = false
        }
    }

    /**
     * Called when the tab is selected again: the view model's reload request scrolls the page to
     * its top.
     */
    fun popPage() = viewModel.requestReload()

    /**
     * Called by PageFragmentController on the page that another page now covers. Detaching drops
     * its view; it is rebuilt (and refreshed, see needsRefresh) when the page is attached again.
     */
    fun detach() {
        // commit is asynchronous; the view is dropped when the transaction runs.
        parentFragmentManager.beginTransaction().detach(this).commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? EnabledSetter)?.setEnabled(navArgs.mainNavigation)
        if (savedInstanceState != null) {
            pageRecyclerState = savedInstanceState.getParcelable(PAGE_RECYCLER_STATE)
        }
        // True after a restore, or when a previous view of this same instance left recycler state
        // from onPause, e.g. detached then attached again: savedInstanceState is null but
        // pageRecyclerState is set.
        needsRefresh = savedInstanceState.isNotNull() || pageRecyclerState.isNotNull()
        pageLoadRequest = navArgs.pageLoadRequest
        // Must follow the pageLoadRequest assignment, because startPageActivity reads it.
        bindObservers()
    }

    private fun bindObservers() = viewModel.let {
        // Goes to the main activity unless this activity is modal or the request asks for a modal;
        // if the activity is neither, nothing happens.
        it.pageLoadRequests.observe(viewLifecycleOwner) { request: PageLoadRequest ->
            if (activity !is LunaModalActivityBase && !request.shouldOpenModal) {
                (activity as? LunaMainActivityBase)?.loadPage(request)
            } else {
                startPageActivity(request)
            }
        }
        viewModel.restoredPage.observe(viewLifecycleOwner) { page ->
            createPageView(page)?.pageRecycler?.layoutManager?.onRestoreInstanceState(pageRecyclerState)
            pageView?.pageScrollListener?.resetPosition(scrollPosition)
        }
        viewModel.pageToRender.observe(viewLifecycleOwner) { refreshPageFromState(it) }
        viewModel.pageLoadCommands.observe(viewLifecycleOwner) {
            it.run {
                // The pair carries the request and a force flag; with no page view yet, the view
                // model loads the current page instead.
                if (pageView != null) pageView?.refreshPage(
                    first,
                    forceRefresh = second
                ) else viewModel.loadCurrentPage()
            }
        }
        viewModel.reloadRequests.observe(viewLifecycleOwner) { onScrollToTopRequested(it) }
    }

    private fun onScrollToTopRequested(event: Unit) {
        pageView?.scrollToTop()
    }

    /**
     * Copies the incoming request but puts this fragment's own target page in the first position.
     */
    private fun startPageActivity(pageLoadRequest: PageLoadRequest) =
        LunaModalActivityBase.launch(
            requireContext(),
            PageLoadRequest(
                this.pageLoadRequest.targetPage,
                pageLoadRequest.targetPage,
                pageLoadRequest.pageLoadRequestContext,
                pageLoadRequest.pageLoadedHookType,
                pageLoadRequest.pageLoadedHookParams,
                universalId = pageLoadRequest.universalId
            )
        )

    open fun onPostPageSetup() {}

    private fun refreshPageFromState(page: Page) {
        // Only renders when the view model has a page hook; inside run, this is that hook, so its
        // pageLoadRequest is passed, not the fragment's field.
        viewModel.getPageHook()?.run {
            createPageView(page)?.refreshPage(this.pageLoadRequest, page = page)
        }
    }

    private fun createPageView(page: Page): LunaPageView? {
        // A page with no component gives empty ids; if no factory matches, pageView becomes null
        // and the subscription is disposed.
        val pageId = page.component?.id ?: ""
        val templateId = page.component?.templateId ?: ""
        // Each call builds a new view in a new container, and the assignment runs the subscribe
        // logic in the setter.
        pageView = viewModel.findPageFactory(pageId)?.createPage(createContainer(), this, templateId)
        return pageView
    }

    abstract fun createContainer(): ViewGroup

    private fun subscribeToPageView(view: LunaPageView) {
        pageLoadSubscription?.dispose()
        pageLoadSubscription = view.pageLoadEventObservable
            .subscribe(
                { viewModel.onPageLoadEvent(it) },
                { onPageLoadError((it)) }
            )
        // The collection is cancelled with the view lifecycle, so it cannot outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            view.lunaComponentsEmitter.collect {
                lunaComponents.value = it
            }
        }
        view.pageRendered.observe(viewLifecycleOwner) { onPageRendered(it) }
        view.videoFetchingErrorLiveData.observe(viewLifecycleOwner) { onVideoFetchingError(it) }
        updateToolbar()
    }


    private fun updateToolbar() {
        (activity as? LunaToolbarActivity<*>)?.toolbar?.loadPageContent(
            pageLoadRequest.pageLoadRequestContext,
            pageLoadRequest.targetPage,
            view?.findViewById<RecyclerView>(ResourceIds.recyclerView)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? LunaToolbarActivity<*>)?.toolbar?.clearPageContent()
        // Assigning null disposes the load-event subscription through the setter.
        pageView = null
        clearViewCache()
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    private fun disposePageLoadSubscription() {
        pageLoadSubscription?.dispose()
    }

    private fun onVideoFetchingError(error: ScreenError) {
        viewModel.onPageEvent(error)
    }

    private fun onPageRendered(event: Unit) {
        // A finished render forces Idle regardless of what contentState last said.
        pageStateLiveData.value = ListState.Idle
    }

    private fun onPageLoadError(error: Throwable) {
        // Stream errors become PageRenderFailed events; after onError the Rx subscription receives
        // nothing more.
        viewModel.onPageLoadEvent(PageLoadEvent.PageRenderFailed(error))
    }

    override fun onPause() {
        super.onPause()
        // Captured while the view still exists; it is null if there is no page view, and the
        // scroll offset falls back to 0.
        pageRecyclerState = pageView?.pageRecycler?.layoutManager?.onSaveInstanceState()
        pageView?.pageRecycler?.let { pageView?.pageScrollListener?.removeListener(it) }
        scrollPosition = pageView?.pageScrollListener?.totalScrollY ?: 0
    }

    override fun onResume() {
        super.onResume()
        // The offset is restored before the listener is attached again to the recycler.
        pageView?.pageScrollListener?.run {
            resetPosition(scrollPosition)
            pageView?.pageRecycler?.let { addListener(it) }
        }
        // Runs on every resume while visible, so the view model is asked to load each time the
        // page returns.
        if (isParentVisible()) onShow()
    }

    /**
     *  Fragment can be added to another fragment that can be hidden.
     *  Returns false only if the nearest parent [LunaNavigationFragment] is hidden.
     */
    private fun isParentVisible(): Boolean {
        // With no navigation ancestor the result is null, which counts as visible.
        return findParentPageFragment(parentFragment)?.isHidden != true
    }

    /**
     * Finds the nearest parent (including `startFragment`) that is a [LunaNavigationFragment].
     *
     * @param startFragment The fragment to start searching from (is included in the search).
     * @return The parent fragment of type [LunaNavigationFragment], or `null` if none is found.
     */
    private fun findParentPageFragment(startFragment: Fragment?): Fragment? {
        var currentFragment: Fragment? = startFragment
        while (currentFragment != null) {
            if (currentFragment is LunaNavigationFragment) return currentFragment
            currentFragment = currentFragment.parentFragment
        }
        return null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super; a null state is stored as null and then read back as null.
        outState.putParcelable(PAGE_RECYCLER_STATE, pageRecyclerState)
        super.onSaveInstanceState(outState)
    }
}
