/*
 * Shows one content rail as a FrameLayout: a RecyclerView laid out as a horizontal list or a grid,
 * with a title, a description, a "see all" link, and a Compose area for the empty My List or login
 * prompt. The host calls fetchData with RailData. That binds the collection through
 * WatchRailController, records a PageRef that every navigation event carries, keeps the next-page
 * callback and picks layout params for the case. After attach, the ScrollEndTracker flow is
 * observed; reaching the end saves the list position and runs that callback. saveState must be
 * called before any position is saved, because it provides the Bundle those saves write into.
 */
package app.tiles

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.MultiTypeAdapter
import app.binding.ContentGridViewBinding
import app.empty.EmptyState
import app.listing.ListingCategory
import app.navigation3.NavigationParams
import app.platform.isTvResource
import app.scroll.ScrollEndTracker
import app.theme.DrivetrainTheme
import views.showIf
import app.playback.isTablet as getBooleanResource
import app.video.ContentItem
import app.watch.holders.SpaceItemDecoration
import app.tiles.model.ContentGridArguments as RailInfo
import app.tiles.model.LayoutType
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import navigation.events.NavigationEvent
import navigation.events.PageRef
import profile.model.AuthState
import ui.DimenIds
import ui.StringIds

class ContentGridView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val railInfo: RailInfo,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The constructor casts the context to FragmentActivity, so building this view with any other
     * Context throws ClassCastException.
     */
    private val viewModel = WatchRailController(context as FragmentActivity)
    /**
     * Assigned in setupRecyclerView, which init runs, so it is ready before fetchData can call
     * bindData.
     */
    private lateinit var portraitRailAdapter: MultiTypeAdapter
    private val scrollEndTracker = ScrollEndTracker()
    /**
     * Set the first time the scroll-end flow is observed, so a detach and re-attach does not add a
     * second observer.
     */
    private var isObserving = false
    private var isObservingAuth = false
    /**
     * True while an attach listener is pending, so repeated empty My List loads before attach
     * register only one listener.
     */
    private var isAwaitingAttach = false
    /**
     * Starts as an empty PageRef until fetchData replaces it; click handlers read it when the
     * click happens, so they always send the latest value.
     */
    private var railState = PageRef()
    private var onVisible: () -> Unit = {}
    /**
     * Only saveState assigns this; saveViewState writing to it before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewState: Bundle
    private val binding = ContentGridViewBinding.inflate(LayoutInflater.from(context), this, true)

    val observerUserLoggedStatus: Flow<AuthState>?
        get() = viewModel.observeUserLoggedStatus()

    init {
        // cachedSpacing lives in the companion, so only the first instance built in the process
        // reads the dimension.
        if (cachedSpacing == null) {
            layoutRail()
        }
        setupRecyclerView()
    }

    /**
     * Checks if the user is logged in. If the user is logged in, shows the empty state;
     * otherwise, shows the login state.
     */
    private fun showMyListError() {
        // With both an auth flow and a lifecycle owner, each emitted status replaces the Compose
        // content; without either one, the empty My List state is shown once.
        val userLoggedIn: Flow<AuthState>? = observerUserLoggedStatus
        val owner = findViewTreeLifecycleOwner()
        if (userLoggedIn != null && owner != null) {
            // Repeated calls must not stack observers that would each redraw the content.
            if (isObservingAuth) return
            isObservingAuth = true
            ObserverImpl(
                owner,
                userLoggedIn.onEach { status ->
                    if (status == AuthState.LOGGED_IN) {
                        setupEmptyMyListView()
                    } else {
                        setupLoginView()
                    }
                },
                {},
            )
        } else {
            setupEmptyMyListView()
        }
    }

    /**
     * Returns false so the RecyclerView still handles the same gesture for scrolling and item
     * clicks after the rail-level event is sent on ACTION_UP.
     */
    private fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            dispatchRailAction(railAction = NavigationEvent.PlainEvent(eventData = railState))
            v.performClick()
        }
        return false
    }

    private fun viewAllTapped() {
        selectCategoryPos(ListingCategory.ALL.position)
    }

    /**
     * The layout manager state is captured at once, but it is written to the Bundle on a later
     * message through post.
     */
    private fun saveViewState() {
        val recyclerView = binding.railList
        val layoutManager = recyclerView.layoutManager
        val listViewState = layoutManager?.onSaveInstanceState()
        recyclerView.post {
            viewState.putParcelable("list_state", listViewState)
        }
    }

    private fun setupDivider(recyclerView: RecyclerView, dimension: Float) {
        val dividerItemDecoration = SpaceItemDecoration(dimension)
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun setupScrollListener() {
        // Removing before adding keeps one listener when bindData runs for every new page; reset
        // clears the end flag left by the previous data.
        binding.railList.removeOnScrollListener(scrollEndTracker)
        binding.railList.addOnScrollListener(scrollEndTracker)
        scrollEndTracker.reset()
    }

    /**
     * Picks one of three cases: items present, the rail is bound and fills the width with wrap
     * height; no items and the page alias is "my-list", the empty or login state fills the parent;
     * otherwise the rail shrinks to 0 by 0 and takes no space.
     */
    private fun setViewLayout(railData: RailData) {
        lateinit var layoutParams: ViewGroup.LayoutParams
        when {
            railData.models.isNotEmpty() -> {
                bindData(
                    dataList = railData.models,
                    seeAllLink = railData.seeAllLink,
                    title = railData.title,
                    description = railData.description,
                )

                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }

            railInfo.holdingPageAlias == "my-list" -> {
                // showMyListError needs the view tree lifecycle owner, which is found through
                // attached parents, so a detached view defers the call until attach.
                if (ViewCompat.isAttachedToWindow(this)) {
                    showMyListError()
                } else if (!isAwaitingAttach) {
                    isAwaitingAttach = true
                    addOnAttachStateChangeListener(
                        object : OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                // The listener removes itself, so it runs only for the first
                                // attach.
                                removeOnAttachStateChangeListener(this)
                                isAwaitingAttach = false
                                showMyListError()
                            }

                            override fun onViewDetachedFromWindow(v: View) {}
                        },
                    )
                }

                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }

            else -> {
                layoutParams = LayoutParams(0, 0)
            }
        }

        this@ContentGridView.layoutParams = layoutParams
    }

    private fun setupLinkedContent(linkedContentRoute: String) {
        with(binding.linkedContent) {
            // An empty route leaves the link's visibility and listener as they were; a non-empty
            // one dispatches a RouteEvent holding the route and the current railState.
            if (linkedContentRoute.isNotEmpty()) {
                visibility = VISIBLE
                OnClickListener {
                    dispatchRailAction(
                        railAction = NavigationEvent.RouteEvent(
                            route = linkedContentRoute,
                            eventData = railState,
                        ),
                    )
                }.apply {
                    setOnClickListener(this)
                }
            }
        }
    }

    private fun restoreListState(recyclerView: RecyclerView, listViewState: Parcelable) {
        recyclerView.layoutManager?.onRestoreInstanceState(listViewState)
    }

    private fun layoutRail() {
        // A null resources object leaves the cache null, so the next instance tries again.
        cachedSpacing = context.resources?.getDimension(DimenIds.railItemSpacing)
    }

    private fun setupEmptyMyListView() {
        binding.composeView.setContent {
            DrivetrainTheme {
                EmptyState(
                    title = stringResource(StringIds.emptyMyListTitle),
                    subtitle = stringResource(StringIds.emptyMyListSubtitle),
                    buttonTitle = stringResource(StringIds.emptyMyListButton),
                    onClick = ::viewAllTapped,
                )
            }
        }
    }

    private fun setupLoginView() {
        binding.composeView.setContent {
            DrivetrainTheme {
                EmptyState(
                    title = stringResource(StringIds.loginTitle),
                    subtitle = stringResource(StringIds.loginSubtitle),
                    buttonTitle = stringResource(StringIds.loginButton),
                    onClick = ::onLoginSelected,
                )
            }
        }
    }

    private fun bindData(
        dataList: List<ContentItem>,
        seeAllLink: String,
        title: String,
        description: String,
    ) {
        binding.apply {
            railTitle.text = title
            // Empty strings hide the title and description views instead of leaving blank space.
            railTitle.showIf(title.isNotEmpty())
            this.railDescription.text = description
            this.railDescription.showIf(description.isNotEmpty())
        }

        setupLinkedContent(linkedContentRoute = seeAllLink)
        portraitRailAdapter.submitList(dataList)
        setupScrollListener()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.railList
        // Builds one listener per item's NavigationParams; each click sends a NavParamsEvent
        // tagged with the rail's current PageRef.
        val onClick: (NavigationParams) -> View.OnClickListener = {
                params: NavigationParams ->
            OnClickListener {
                dispatchRailAction(
                    railAction = NavigationEvent.NavParamsEvent(
                        navParams = params,
                        eventData = railState,
                    ),
                )
            }
        }
        lateinit var layoutManager: RecyclerView.LayoutManager
        val spanCount: Int
        if (railInfo.layoutType == LayoutType.Grid) {
            // The span count is 3 when the helper imported as getBooleanResource returns true, 2
            // on TV resources, and 1 otherwise; for example, a TV where that helper returns false
            // gets two columns.
            spanCount = when {
                recyclerView.context.getBooleanResource() -> 3
                recyclerView.context.isTvResource() -> 2
                else -> 1
            }
            val dimension = recyclerView.context.resources.getDimension(DimenIds.gridItemSpacing)
            // Only grid layouts get spacing between items; the horizontal list gets no decoration.
            setupDivider(
                recyclerView = recyclerView,
                dimension = dimension,
            )

            layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        } else {
            layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        }

        recyclerView.layoutManager = layoutManager
        portraitRailAdapter = MultiTypeAdapter(
            type = railInfo.type,
            itemClickEvent = onClick,
        )
        recyclerView.adapter = portraitRailAdapter
        recyclerView.setHasFixedSize(true)
        recyclerView.setOnTouchListener(::onTouch)
    }

    /**
     * Binding, railState and the next-page callback are all set before setViewLayout, so anything
     * it binds already sees the new page state.
     */
    fun fetchData(railData: RailData) {
        val collection = railData.collection
        binding.railWrapper.also {
            bind(collection, it)
        }

        railState = PageRef(railInfo.holdingPageAlias, railData.collection)
        onVisible = railData.loadNextPage
        setViewLayout(railData)
    }

    fun bind(collection: String, viewWrapper: ViewGroup) {
        viewModel.bindCollection(collection, viewWrapper)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The !! throws if the view is attached without a lifecycle owner in its tree.
        if (!isObserving) {
            val atEnd = scrollEndTracker.atEnd.onEach { value ->
                if (value) {
                    // The position is saved before the next page loads, so it can be restored once
                    // the new items arrive.
                    saveViewState()
                    onVisible()
                }
            }
            ObserverImpl(findViewTreeLifecycleOwner()!!, atEnd, {})
            isObserving = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Saves the list position on every detach, so it needs saveState to have been called
        // first.
        saveViewState()
    }

    fun onLoginSelected() {
        viewModel.onLogin()
    }

    fun dispatchRailAction(railAction: NavigationEvent) {
        viewModel.dispatchRailAction(railAction = railAction)
    }

    fun selectCategoryPos(position: Int) {
        viewModel.selectFirstTab(position)
    }

    /**
     * Keeps a reference to the caller's Bundle, so later saves write "list_state" into the same
     * object, and any stored position is restored on the list's message queue.
     */
    fun saveState(viewState: Bundle) {
        this@ContentGridView.viewState = viewState
        val listViewState = viewState.getParcelable<Parcelable>("list_state")
        listViewState?.let {
            val recyclerView = binding.railList
            recyclerView.post {
                restoreListState(recyclerView = recyclerView, listViewState = it)
            }
        }
    }

    companion object {
        // Loaded once and shared by all instances.
        private var cachedSpacing: Float? = null
    }
}
