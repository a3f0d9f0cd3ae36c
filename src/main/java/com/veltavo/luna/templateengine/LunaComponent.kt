package com.veltavo.luna.templateengine

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.collection.Collection as Collection2
import app.collection.CollectionItem
import app.collection.CollectionRecommendations
import app.collection.Filter
import app.collection.FilterOption
import app.collection.Image
import app.collection.Marker
import app.collection.Pagination
import app.collection.Page
import app.collection.Video
import app.device2.buildMandatoryParams
import app.device2.parseQueryParams
import app.device2.toIntOrDefault
import app.page.state.PageVisibility
import app.page.state.ScrolledData as ScrollPosition
import app.res.ComponentStateCallback
import app.res.LunaComponentState
import app.res.BribeRenListener
import app.showvideo.ShowVideoFetcher
import app.usecase2.CollectionUseCase
import com.veltavo.luna.templateengine.adapter.PageScrollController
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Base-class for all data-related components / renderers.
 *
 * The content is resolved through the [collectionId] and used to populate the underlying view by the renderer.
 *
 * @property[collectionId] UID that is used to retrieve the content through Sonic.
 * @property[componentRenderers] ([LunaComponent] is linked to an array of renderers that are controlling how the data is transformed and rendered).
 *
 * @see[ComponentRenderer]
 */
abstract class LunaComponent(
    override val templateId: String,
    override val supportedComponentTypes: List<Marker>,
) : LunaCollectionItems,
    LunaCollectionFilters,
    ComponentStateCallback,
    LunaComponentData {
    override var collectionId: String = ""
    override lateinit var componentId: String

    private var request: Disposable? = null
    private var ongoingRefreshType: RefreshType? = null

    // Whether this component is loaded asynchronously; [setAsyncComponent] also resets its loading state.
    var isAsyncComponent: Boolean = false
        private set

    // Indicates that the videos of this component were updated.
    open var isVideoUpdated: Boolean = false

    private val componentStateObservers: MutableSet<BribeRenListener> = mutableSetOf()
    fun addComponentStateObserver(iBribeRenListener: BribeRenListener) {
        componentStateObservers.add(iBribeRenListener)
    }

    fun removeComponentStateObserver(iBribeRenListener: BribeRenListener) {
        componentStateObservers.remove(iBribeRenListener)
    }

    private fun initLoadingState() {
        componentState.onVisibilityChanged(isAsyncComponent, this)
    }

    var componentState: LunaComponentState = LunaComponentState.VisibilityState
        @JvmName("assignComponentState") set(value) {
            // Observers are notified on every assignment, even when the value is unchanged.
            // Afterwards an auto-refresh timer may be started.
            field = value
            componentStateObservers.forEach { it.onLunaComponentStateChanged(value) }
            onDataLoaded(value)
        }

    override fun setComponentState(componentState: LunaComponentState) {
        this.componentState = componentState
    }

    private fun onDataLoaded(state: LunaComponentState) {
        startRefreshIntervalDelay(state)
    }

    /**
     * Emits this component whenever a refresh of its data is requested
     */
    internal val _refreshRequested = MutableSharedFlow<LunaComponent>()
    val refreshRequested: Flow<LunaComponent> = _refreshRequested

    /**
     * A job that contains the scheduled work for [startRefreshIntervalDelay]
     */
    private var autoRefreshTimerJob: Job? = null
    private var scope: CoroutineScope? = null
    var dispatcher: CoroutineContext? = null
        set(value) {
            field = value
            // Each assignment builds a new scope. Setting null disables auto-refresh scheduling.
            scope = value?.let { CoroutineScope(it) }
        }

    /**
     * Returns the Renderers that were created by [createComponentRenderers] to render this [LunaComponent]
     */
    val componentRenderers: List<ComponentRenderer> by lazy { createComponentRenderers() }

    /**
     * Creates the renderers of this component
     */
    protected abstract fun createComponentRenderers(): List<ComponentRenderer>

    private val _filters: MutableList<Filter> = mutableListOf()
    override val filters: List<Filter> get() = _filters

    /**
     * A list of items that this [LunaComponent] represents
     */
    override var componentItems: List<CollectionItem> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            componentItemsChangedCallback?.invoke()
        }
    }

    /**
     * A callback to notify when [componentItems] have changed
     */
    override var componentItemsChangedCallback: (() -> Unit)? = null
    override var selectedTabIndex: Int = 0

    open val shouldUpdateVideo: Boolean = false

    /**
     * This variable can be used internally to store data about a page that can be restored to the UI.
     * This is not persisted and should not to be assumed to be always available.
     */
    override val viewState: Bundle = Bundle()

    /**
     * [Page] that contains components related to the page that we display in a special component.
     */
    override var holdingPage: Page? = null

    override var cmpBrandLogoMobile: Image? = null
    override var cmpBrandLogoCTV: Image? = null
    override var customAttributes: Map<String, String>? = null
        set(value) {
            field = value
            // Every assignment re-derives autoRefreshInterval. A missing key is passed as an empty
            // string with NO_REFRESH as the default.
            autoRefreshInterval = value?.get(AUTO_REFRESH_INTERVAL).orEmpty().toIntOrDefault(NO_REFRESH)
        }
    /**
     * String.toBoolean() is true only for "true", ignoring case, so an absent attribute means
     * false.
     */
    open val allowRemoval: Boolean get() = (customAttributes?.get(ALLOW_REMOVAL) ?: "").toBoolean()
    open val shouldRefresh: Boolean get() = (customAttributes?.get(SHOULD_REFRESH_ATTRIBUTE) ?: "").toBoolean()
    internal var autoRefreshInterval: Int = NO_REFRESH

    override var collectionRecommendations: CollectionRecommendations? = null
    override lateinit var pagination: Pagination
    override var title: String = ""
    override var alias: String = ""
    override var internalName: String = ""
    override var description: String = ""
    override var linkedContentRoute: String = ""

    /**
     * These params are added to each request made to retrieve the component's collection.
     */
    override var mandatoryParams: String = ""
    override var query: String? = null

    override val selectedFilterIds: MutableList<String> = mutableListOf()
    override var selectedFilterId: String
        get() = selectedFilterIds.firstOrNull().orEmpty()
        set(value) {
            // When the list is empty, assigning has no effect.
            selectedFilterIds.firstOrNull()?.let {
                selectedFilterIds[0] = value
            }
        }

    override var pageLoadRequestContext: PageLoadRequestContext? = null

    // Schedules a refresh after [autoRefreshInterval] seconds; when a page resumes, one is requested right away too.
    private fun startRefreshIntervalDelay(state: LunaComponentState, isPageResuming: Boolean = false) {
        // A timer starts only when the state is RefreshMappingState or a page is resuming, and
        // autoRefreshInterval > 0. The previous job is cancelled first, so at most one timer
        // exists. With no dispatcher, scope is null and nothing is scheduled. For example, an
        // interval of 30 gives a delay of 30_000 ms.
        if ((state == LunaComponentState.RefreshMappingState || isPageResuming) && autoRefreshInterval > 0) {
            autoRefreshTimerJob?.cancel()
            autoRefreshTimerJob = scope?.launch {
                // On resume a refresh is emitted at once, then again after the interval. With no
                // collectors, emit on this MutableSharedFlow returns immediately and the value is
                // lost.
                if (isPageResuming) _refreshRequested.emit(this@LunaComponent)
                delay(
                    TimeUnit.SECONDS.toMillis(
                        autoRefreshInterval.toLong(),
                    ),
                )
                _refreshRequested.emit(this@LunaComponent)
            }
        }
    }

    override fun addCollectionItems(collectionItems: List<CollectionItem>, replaceItems: Boolean) {
        // Items whose contentType is unsupported are dropped. Appending does not remove
        // duplicates.
        val filteredItems = collectionItems.filter { supportedComponentTypes.contains(it.contentType) }
        componentItems = if (replaceItems) {
            filteredItems
        } else {
            componentItems + filteredItems
        }
    }

    override fun removeCollectionItems(collectionItems: List<CollectionItem>) {
        // Items are removed by equality, and every matching occurrence goes.
        componentItems = componentItems.filterNot { it in collectionItems }
    }

    /**
     * Updates the filter information that can be used for filtering collection items
     */
    override fun addFilters(filterItems: List<Filter>) {
        _filters.clear()
        _filters.addAll(filterItems)

        // Previous selections survive only while the filter count stays the same. Otherwise they
        // are rebuilt with one entry per filter, taken from each filter's first initial selection.
        if (_filters.size != selectedFilterIds.size) {
            selectedFilterIds.clear()
        }

        if (selectedFilterIds.isEmpty()) {
            selectedFilterIds.addAll(_filters.map { it.initialSelectedId.firstOrNull().orEmpty() })
        }
    }

    override fun getFilterOptions(index: Int): List<FilterOption> {
        // An out-of-range index yields an empty list.
        return filters.getOrNull(index)?.options ?: emptyList()
    }

    override fun getFilterOptions(filterId: String): List<FilterOption> {
        return filters.firstOrNull { it.id == filterId }?.options ?: emptyList()
    }

    internal fun onRendererBound(requestUpdateCallback: () -> Unit) {
        componentState.onUpdateRequested(this, requestUpdateCallback)
    }

    /**
     * This is a hook to enable sub-classes to enhance or add additional processing for data loaded from Sonic.
     */
    open fun onRequestedDataLoadedHook(collection: Collection2) {}

    /**
     * Whether the ongoing request should be disposed before a request of [refreshType] starts
     */
    private fun shouldDispose(refreshType: RefreshType): Boolean {
        // && binds tighter than ||. REFRESH always disposes. FILTER disposes unless a REFRESH is
        // in flight. PAGINATION never disposes.
        return refreshType == RefreshType.REFRESH ||
            refreshType == RefreshType.FILTER && ongoingRefreshType != RefreshType.REFRESH
    }

    /**
     * Only the timer is cancelled. Any in-flight request keeps running.
     */
    internal fun pauseAutoRefreshIntervalTimer() {
        autoRefreshTimerJob?.cancel()
    }

    internal fun restartAutoRefreshTimer() {
        // With no interval there is nothing to resume. Otherwise the refresh is emitted
        // immediately and the timer restarts.
        if (autoRefreshInterval <= 0) return
        startRefreshIntervalDelay(componentState, true)
    }

    /**
     * Loads the collection of this component and passes it to [callback]
     */
    @Suppress("LongParameterList")
    internal fun requestData(
        requestDataParams: RequestDataParams,
        getCollectionUseCase: CollectionUseCase,
        pageMapper: SonicPageMapper,
        requestTransformer: ObservableTransformer<Collection2, Collection2>,
        callback: (Collection2?) -> Unit,
    ) {
        componentState.onRefresh(this, requestDataParams.refreshType)
        val filterParameters = mutableMapOf<String, String>()
        if (shouldDispose(requestDataParams.refreshType)) {
            request?.dispose()
        }

        // A pagination request never disposes the ongoing one, and a filter request does not
        // dispose an ongoing refresh (see shouldDispose), so such a request is dropped while the
        // other is still live. componentState.onRefresh has already run by this point.
        if (requestDataParams.refreshType != RefreshType.REFRESH && request?.isDisposed == false) {
            return
        }
        if (requestDataParams.refreshType == RefreshType.FILTER || requestDataParams.refreshType == RefreshType.PAGINATION) {
            filterParameters.putAll(requestDataParams.filters)
        }
        // componentId is lateinit, so reading it here throws if it was never assigned. The
        // "tabbed-content" component builds its params from this component itself instead of the
        // mandatoryParams string.
        if (componentId != "tabbed-content") {
            filterParameters.putAll(mandatoryParams.parseQueryParams())
        } else {
            filterParameters.putAll(buildMandatoryParams(this).parseQueryParams())
        }

        // This is read by shouldDispose on the next call and cleared in doOnDispose and
        // clearRequests.
        ongoingRefreshType = requestDataParams.refreshType

        request = getCollectionUseCase.getFilteredCollection(collectionId, filterParameters)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map { requireNotNull(pageMapper.decompose(it)) }
            .compose {
                // Only filter requests pass through requestTransformer.
                if (requestDataParams.refreshType == RefreshType.FILTER) {
                    requestTransformer.apply(it)
                } else {
                    it
                }
            }
            .doOnDispose {
                // Resetting ongoingRefreshType stops a disposed REFRESH from still shielding
                // itself against a later FILTER request.
                request?.dispose()
                ongoingRefreshType = null
            }
            .subscribe(
                {
                    // On success the hook runs first, then the callback, and only then is the
                    // state marked selected.
                    onRequestedDataLoadedHook(it)
                    callback.invoke(it)
                    componentState.onSelected(this)
                },
                {
                    componentState.onDismissed(this)
                    Timber.e(it, "Failed to update collection with filter")
                },
            )
    }

    internal fun clearRequests() {
        request?.dispose()
        ongoingRefreshType = null
        // The timer is cancelled too, so no refresh is emitted after clearing.
        autoRefreshTimerJob?.cancel()
    }

    internal fun updateActiveVideo(
        getActiveVideoForShowUseCase: ShowVideoFetcher,
        callback: (LunaComponent) -> Unit,
    ) {
        // Any ongoing request is always disposed, whatever its type. The show id comes from the
        // first item only.
        componentState.onRefresh(this, RefreshType.REFRESH)
        request?.dispose()
        ongoingRefreshType = RefreshType.REFRESH
        val showId = componentItems.firstOrNull()?.showId.orEmpty()
        request = getActiveVideoForShowUseCase.getShowVideo(showId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                ongoingRefreshType = null
                request?.dispose()
            }
            .map { Video.fromSVideo(it) }
            .subscribe(
                {
                    componentState.onSelected(this)
                    for (componentItem in componentItems) {
                        componentItem.show?.activeVideoForShow = it
                    }
                    callback.invoke(this)
                },
                {
                    componentState.onDismissed(this)
                    Timber.e(it, "Failed to retrieve active video for show")
                    // The callback also runs on failure, so the caller always receives the
                    // component back.
                    callback.invoke(this)
                },
            )
    }

    fun copy(
        isAsync: Boolean = isAsyncComponent,
        alias: String = this.alias,
        componentId: String = this.componentId,
        collectionId: String = UUID.randomUUID().toString(),
        componentItems: List<CollectionItem> = this.componentItems,
    ): LunaComponent = object : LunaComponent(templateId, supportedComponentTypes) {
        init {
            this.alias = alias
            this.componentId = componentId
            this.collectionId = collectionId
            this.componentItems = componentItems
            // The state must be VisibilityState before setAsyncComponent, because that call asks the current
            // state to handle the visibility change.
            componentState = LunaComponentState.VisibilityState
            setAsyncComponent(isAsync)
        }

        override fun createComponentRenderers(): List<ComponentRenderer> {
            // Each renderer is copied from this component's renderers and bound to the new
            // component. This forces the lazy creation of the originals.
            return this@LunaComponent.componentRenderers.map { it.copy(this) }
        }
    }

    internal fun setAsyncComponent(value: Boolean) {
        isAsyncComponent = value
        initLoadingState()
    }

    data class Arguments(
        val parent: ViewGroup,
        val context: Context,
        val lifecycleOwner: LifecycleOwner,
        val itemClickListener: ComponentRenderer.ClickListener,
        val titleClickListener: ComponentRenderer.TitleClickListener,
        val focusListener: ComponentRenderer.FocusListener,
        val pageEdgeReachedObservable: LiveData<PageVisibility>,
        val pageScrollObservable: LiveData<ScrollPosition>,
        val paginationRequestListener: PaginationRequestListener,
        val pageRequestListener: PageRequestListener? = null,
        val pageScrollController: PageScrollController,
        val componentRefreshController: ComponentRenderer.ComponentRefreshController,
        val recycledViewsPool: RecyclerView.RecycledViewPool? = null,
        val viewModelStoreOwner: ViewModelStoreOwner,
    )

    enum class RefreshType {
        PAGINATION, REFRESH, FILTER
    }

    data class RequestDataParams(
        val refreshType: RefreshType,
        val filters: Map<String, String>,
    )

    private companion object {
        /**
         * Value of [autoRefreshInterval] that disables the automatic refresh of a LunaComponent
         */
        @Deprecated("See AUTO_REFRESH_INTERVAL")
        const val NO_REFRESH = 0

        /**
         * If this is set to true in the customAttributes map, then it allow user removal of a LunaComponent
         */
        @Deprecated("See ALLOW_REMOVAL")
        const val ALLOW_REMOVAL = "allowRemoval"

        /**
         * If this is set to true in the customAttributes map, then it allows refresh of a LunaComponent
         */
        @Deprecated("See SHOULD_REFRESH_ATTRIBUTE")
        const val SHOULD_REFRESH_ATTRIBUTE = "shouldRefresh"

        /**
         * Is used to automatically refresh the data related to a component given a certain time interval in seconds.
         */
        @Deprecated("See AUTO_REFRESH_INTERVAL")
        const val AUTO_REFRESH_INTERVAL = "autoRefreshInterval"
    }
}
