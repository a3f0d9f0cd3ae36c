/*
 * Coordinates loading, rendering and error reporting for a template-engine page and exposes the
 * results to the UI as LiveData streams. `startPageLoad` or `loadPage` records a `PageLoadPlan`
 * and posts a load command. Observers carry that command out, and the resulting `PageLoadEvent`s
 * come back through `onPageLoadEvent`, which updates the content, page and loading state.
 * `loadCurrentPage` instead drives a page loader directly through `PageLoadTransformer`, which
 * moves work to the io scheduler and reports errors. Login changes seen in `init` are held in
 * `loginChanged` until the next `startPageLoad` reads them to bypass the cache.
 */
package page.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.analytics2.SearchEventHandler
import app.analytics6.PageShown
import app.collection.Page
import app.component.EnabledState
import app.device2.SingleLiveEvent
import app.errors5.LunaErrorMapper
import app.errors5.LunaHttpError
import app.feature.AuthFeature
import app.feed2.ScreenError
import app.page.state.ListState
import app.page.state.LoadResult
import app.pageloader.PageLoaderFactory
import app.pageloader.PageLoaderParams

import account.Availability

import com.veltavo.luna.templateengine.LoadingState
import com.veltavo.luna.templateengine.PageAbstractFactory
import com.veltavo.luna.templateengine.PageFactory
import com.veltavo.luna.templateengine.PageLoadEvent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadedHookType
import com.veltavo.luna.utils.LunaOrientationListener

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import player.model.PlaybackAction

class PageViewModel(
    private val pageAbstractFactory: PageAbstractFactory,
    private val lunaErrorMapper: LunaErrorMapper,
    private val autoRotationHelper: EnabledState,
    private val userAnalyticsFeature: SearchEventHandler,
    private val authFeature: AuthFeature,
) : ViewModel() {

    /**
     * Plan for the most recent request, replaced by every `loadPage` and `startPageLoad`. While it
     * is null, `loadCurrentPage` and a no-argument `loadPage` do nothing.
     */
    private var pageHook: PageLoadPlan? = null

    private val _contentState = MutableLiveData<ListState?>()
    private val _subtleLoading = MutableLiveData<Boolean>()
    /**
     * Starts as Success, so landscape changes pass the check in `onOrientationChanged` before any
     * load event has arrived.
     */
    private val _pageState = MutableLiveData<LoadResult?>(LoadResult.Success)
    private val loadingState = MutableLiveData<LoadingState>()
    private val _pageLoadRequests = SingleLiveEvent<PageLoadRequest>()

    // Set once when the page has been rendered successfully
    private val initialRender = SingleLiveEvent<Unit>()

    // Emits the orientation to switch to
    private val _orientationChanges = SingleLiveEvent<LunaOrientationListener.Orientation>()

    // Emitted on portrait orientation and when an orientation request is not taken up
    private val _rotationRequests = SingleLiveEvent<Unit>()

    private val _restoredPage = SingleLiveEvent<Page>()
    private val _pageToRender = SingleLiveEvent<Page>()
    /**
     * Each command pairs the request with its noCache flag.
     */
    private val _pageLoadCommands = SingleLiveEvent<Pair<PageLoadRequest, Boolean>>()
    private val _reloadRequests = SingleLiveEvent<Unit>()

    private var fullScreen: Boolean = false

    /**
     * Set by every `startPageLoad`; a successful render dispatches `initialRender` only while this
     * is true.
     */
    private var initialRenderPending = true
    private val disposables = CompositeDisposable()
    private var authSubscription: Disposable? = null
    /**
     * Becomes true when the observed login state differs from the last one seen; `startPageLoad`
     * reads it and then clears it.
     */
    private var loginChanged: Boolean = false
    private var authState: Availability

    /**
     * Takes a snapshot of the login state before subscribing, so an emission equal to the current
     * state does not count as a change.
     */
    init {
        authState = authFeature.getUserLoginState()
        loginChanged = false
        authSubscription = authFeature.observeUserLoginState()
            .subscribe { currentState ->
                if (currentState != authState) {
                    // Inside the guard this always stores true.
                    loginChanged = currentState != authState
                    authState = currentState
                }
            }
    }

    val orientationChanges: LiveData<LunaOrientationListener.Orientation>
        get() = _orientationChanges
    val pageState: LiveData<LoadResult?>
        get() = _pageState
    val rotationRequests: LiveData<Unit>
        get() = _rotationRequests

    fun findPageFactory(pageComponentId: String): PageFactory? =
        pageAbstractFactory.findFactoryFor(pageComponentId)

    fun getPageHook(): PageLoadPlan? = pageHook
    val loadingState2: LiveData<LoadingState>
        get() = loadingState
    val pageLoadRequests: LiveData<PageLoadRequest>
        get() = _pageLoadRequests
    val contentState: LiveData<ListState?>
        get() = _contentState
    val pageLoadCommands: LiveData<Pair<PageLoadRequest, Boolean>>
        get() = _pageLoadCommands
    val pageToRender: LiveData<Page>
        get() = _pageToRender
    val restoredPage: LiveData<Page>
        get() = _restoredPage
    val reloadRequests: LiveData<Unit>
        get() = _reloadRequests
    val subtleLoading: LiveData<Boolean>
        get() = _subtleLoading
    fun isFullScreen() = fullScreen

    /**
     * Disposes the auth subscription and every loader subscription added to `disposables`. A
     * disposed `CompositeDisposable` also disposes anything added to it later.
     */
    override fun onCleared() {
        super.onCleared()
        authSubscription?.dispose()
        authSubscription = null
        disposables.dispose()
    }

    /**
     * `renderPage` receives refreshed pages, so they reach `pageToRender`; the transformer posts
     * the loading and error states.
     */
    fun loadCurrentPage() {
        pageHook?.let { pageHook ->
            PageLoaderFactory(
                PageLoaderParams(
                    requestTransformer = { requestTransformer<Page>() },
                    onPageRefreshedCallback = ::renderPage,
                    compositeDisposable = disposables
                )
            ).createPageLoader(pageHook.pageLoadRequest).load()
        }
    }

    fun onOrientationChanged(orientation: LunaOrientationListener.Orientation) {
        if (!autoRotationHelper.isEnabled()) {
            return
        }

        when (orientation) {
            is LunaOrientationListener.Orientation.PortraitOrientation -> {
                // Uses setValue, so this must run on the main thread, unlike the postValue calls
                // elsewhere.
                _rotationRequests.value = Unit
            }

            is LunaOrientationListener.Orientation.LandscapeOrientation -> {
                // Landscape is forwarded only while the page is not in an error state; a result
                // still queued by postValue is not yet visible here.
                if (_pageState.value == LoadResult.Success) {
                    _orientationChanges.postValue(orientation)
                }
            }
        }
    }

    /**
     * With no arguments, this reloads the current plan's request with the cache allowed; with no
     * plan, the request is null and nothing happens.
     */
    fun loadPage(request: PageLoadRequest? = pageHook?.pageLoadRequest, noCache: Boolean = false) {
        request?.let {
            pageHook = createPageHook(it)
            _pageLoadCommands.postValue(Pair(it, noCache))
        }
    }

    fun requestReload() {
        _reloadRequests.value = Unit
    }

    /**
     * A supplied page is rendered directly with no load. Otherwise the last rendered page may be
     * restored and a new load is issued.
     */
    fun startPageLoad(
        pageLoadRequest: PageLoadRequest,
        renderPending: Boolean,
        page: Page?,
        isFirstLoad: Boolean,
        isBackgroundReload: Boolean,
    ) {
        this.initialRenderPending = renderPending
        pageHook = createPageHook(pageLoadRequest)

        page?.let {
            _pageToRender.postValue(it)
        } ?: run {
            // On a first load, the page already held by `_pageToRender` is replayed through
            // `restoredPage`.
            _pageToRender.value?.let {
                if (isFirstLoad) {
                    _restoredPage.postValue(it)
                }
            }
            // For example, if login changed and the request sets forceRefreshOnLoginChange,
            // noCache is true even when this is not a background reload.
            val forceRefreshOnAuthChange = loginChanged && pageLoadRequest.forceRefreshOnLoginChange
            loginChanged = forceRefreshOnAuthChange
            loadPage(pageLoadRequest, isBackgroundReload || forceRefreshOnAuthChange)
            // Cleared so that the next load is not forced unless login changes again.
            loginChanged = false
        }

        // Analytics
        userAnalyticsFeature.dispatchEvent(PageShown(), pageLoadRequest)
    }

    /**
     * With startPlayer, the given orientation (default PortraitUp) is posted. Otherwise a rotation
     * request is sent unless in full screen, where nothing happens.
     */
    fun handleOrientationRequest(
        startPlayer: Boolean,
        orientation: LunaOrientationListener.Orientation = LunaOrientationListener.Orientation.PortraitOrientation.PortraitUp,
    ) {
        if (startPlayer) {
            _orientationChanges.postValue(orientation)
        } else if (!fullScreen) {
            _rotationRequests.value = Unit
        }
    }

    fun setFullScreenMode(fullScreenMode: PlaybackAction, requestedFromUser: Boolean) {
        fullScreen = when (fullScreenMode) {
            // takeIf yields the current value only when requestedFromUser is true. With
            // fullScreen=false, a user Resume keeps false and any other Resume gives true.
            PlaybackAction.Resume -> fullScreen.takeIf { requestedFromUser } ?: true
            PlaybackAction.Pause -> false
        }
    }

    fun onPageLoadEvent(event: PageLoadEvent?) {
        when (event) {
            is PageLoadEvent.PageLoading -> {
                // A new load clears the content and the previous error before the indicator
                // appears.
                _contentState.postValue(ListState.Empty)
                _pageState.postValue(LoadResult.Success)
                loadingState.postValue(event.loadingState)
            }

            is PageLoadEvent.PageRenderSuccess -> {
                _contentState.postValue(
                    ListState.Loaded(event.numberOfEmptyItems, event.numberOfNonEmptyItems)
                )
                _pageState.postValue(LoadResult.Success)
                loadingState.postValue(LoadingState.Hide)
                // After a success, later loads through the transformer show the Subtle indicator
                // instead of Intrusive.
                _subtleLoading.postValue(true)

                // Dispatch initialRender only if it is pending and was not already
                // dispatched for this page
                if (initialRenderPending && initialRender.value == null) {
                    initialRender.postValue(Unit)
                }
            }

            is PageLoadEvent.PageRenderFailed -> {
                reportError(event.exception)
            }

            is PageLoadEvent.NewPageLoadRequest -> {
                _pageLoadRequests.postValue(event.pageLoadRequest)
            }

            else -> Unit
        }
    }

    internal fun onPageEvent(lunaPageEvent: ScreenError) {
        when (lunaPageEvent) {
            is ScreenError.VideoFetchingError -> {
                // A null throwable posts a null page state.
                _pageState.postValue(lunaPageEvent.throwable?.let { LoadResult.VideoError(it) })
            }
            else -> Unit
        }
    }

    /**
     * An error the mapper turns into `LunaHttpError` is wrapped as HttpError; any other error
     * becomes Unknown with the original throwable. Resetting `_subtleLoading` to false makes the
     * next load show the Intrusive indicator.
     */
    private fun reportError(error: Throwable) {
        _pageState.postValue(lunaErrorMapper.toLunaError(error).let {
            when (it) {
                is LunaHttpError -> LoadResult.HttpError(it)
                else -> LoadResult.Unknown(error)
            }
        })
        _contentState.postValue(ListState.Loading)
        loadingState.postValue(LoadingState.Hide)
        _subtleLoading.postValue(false)
    }

    private fun resolveLoadingState(): LoadingState {
        // A null value, meaning no render has finished yet, counts as false, which gives
        // Intrusive.
        return when (_subtleLoading.value ?: false) {
            true -> LoadingState.Show.Subtle
            false -> LoadingState.Show.Intrusive
        }
    }

    private fun renderPage(page: Page) {
        _pageToRender.postValue(page)
    }

    private fun <UP> requestTransformer(): SingleTransformer<UP, UP> {
        return PageLoadTransformer()
    }

    /**
     * Only ALIAS produces an Alias plan; every other hook type is Unfiltered.
     */
    private fun createPageHook(pageLoadRequest: PageLoadRequest): PageLoadPlan {
        return if (pageLoadRequest.pageLoadedHookType == PageLoadedHookType.ALIAS) {
            PageLoadPlan.Alias(pageLoadRequest)
        } else {
            PageLoadPlan.Unfiltered(pageLoadRequest)
        }
    }

    /**
     * The work runs on io and results arrive on the main thread. The subscribe-time posts use
     * postValue, so they are fine from any thread. The error is reported on the main thread and
     * still propagates downstream.
     */
    private inner class PageLoadTransformer<UP> : SingleTransformer<UP, UP> {
        override fun apply(upstream: Single<UP>): SingleSource<UP> =
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _contentState.postValue(ListState.Empty)
                    _pageState.postValue(LoadResult.Success)
                    loadingState.postValue(resolveLoadingState())
                }
                .doOnError {
                    reportError(it)
                }
    }
}
