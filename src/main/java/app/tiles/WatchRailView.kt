/*
 * Renders one rail of content items in a snapping RecyclerView with a title, a footer and an
 * optional see-all link, and turns touches and clicks into NavigationEvents sent through
 * WatchRailController. bindRailData sets the PageRef carried by every event, and until then events
 * carry a default PageRef. Visibility is set at three levels: the root layout by collection name
 * and purchase check, the title and footer by their text, and the whole view by collapsing to zero
 * size when there are no items.
 */
package app.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import adapters.ComposeItemAdapter
import app.binding.FragmentListBinding
import app.components.ComponentRequirements
import app.navigation3.NavigationParams
import views.showIf as setArtServiceVisible
import app.ui2.hide
import app.ui2.show
import app.video.ContentItem
import kotlinx.coroutines.flow.Flow
import navigation.events.NavigationEvent
import navigation.events.PageRef
import profile.model.AuthState

class WatchRailView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val pageAlias: String,
    private val componentRequirements: ComponentRequirements
) : FrameLayout(context, attrs, defStyleAttr) {

    private val railController = WatchRailController(context as FragmentActivity)
    private val binding: FragmentListBinding = FragmentListBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var fullScreenItemGalleryListAdapter: ComposeItemAdapter

    // Navigation coordinates context
    private var railContext = PageRef()

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recycler = binding.list
        attachSnapHelper(recycler)
        // Items get their click listeners from createNavListener, so an item click becomes a
        // NavParamsEvent.
        fullScreenItemGalleryListAdapter = ComposeItemAdapter(componentRequirements, ::createNavListener)
        recycler.adapter = fullScreenItemGalleryListAdapter
        recycler.setHasFixedSize(true)
        attachTouchListener(recycler)
    }

    private fun attachTouchListener(recycler:RecyclerView){
        recycler.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                dispatchRailAction(NavigationEvent.PlainEvent(railContext))
                view.performClick()
            }
            false
        }
    }

    /**
     * Snap to the nearest item when scroll stops.
     */
    private fun attachSnapHelper(recycler: RecyclerView) {
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recycler)
    }

    /**
     * Creates a click listener that dispatches navigation params.
     */
    private fun createNavListener(params: NavigationParams): View.OnClickListener {
        return View.OnClickListener {
            dispatchRailAction(NavigationEvent.NavParamsEvent(params, railContext))
        }
    }

    /**
     * Opens linked collection page.
     */
    private fun openLinkedContent(linkedContent: String, view: View) {
        dispatchRailAction(NavigationEvent.RouteEvent(linkedContent, railContext))
    }

    private fun bindRail(items: List<ContentItem>, seeAll: String, title: String, description: String) {
        binding.titleView.text = title
        // The title view stays visible if either text is set; for example, an empty title with a
        // see-all link keeps the empty title view in place.
        if (title.isEmpty() && seeAll.isEmpty()) {
            binding.titleView.hide(false)
        } else binding.titleView.show(false)
        binding.footerView.text = description
        binding.footerView.setArtServiceVisible(description.isNotEmpty())
        setupLinkedContent(seeAll)
        fullScreenItemGalleryListAdapter.submitList(items)
    }

    /**
     * Sets up linked collection page controls.
     */
    private fun setupLinkedContent(linkedContent: String) {
        // An empty link leaves the subtitle's visibility and any earlier listener as they were.
        if (linkedContent.isNotEmpty()) {
            val linkView = binding.subtitleView
            linkView.visibility = View.VISIBLE
            linkView.setOnClickListener { view ->
                openLinkedContent(linkedContent, view)
            }
        }
    }

    /**
     * Main entry to bind rail data.
     */
    fun bindRailData(railData: RailData) {
        val collection = railData.collection
        setCollectionVisibility(collection, binding.rootLayout)
        railContext = PageRef(pageAlias, collection)
        bindRail(railData.models, railData.seeAllLink, railData.title, railData.description)

        layoutParams =
            if (railData.models.isNotEmpty()) LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            else LayoutParams(0, 0)
    }

    fun getObserverUserLoggedStatus(): Flow<AuthState>? {
        return railController.observeUserLoggedStatus()
    }

    fun setCollectionVisibility(collection: String, viewWrapper: ViewGroup) {
        railController.bindCollection(collection, viewWrapper)
    }

    fun dispatchRailAction(railAction: NavigationEvent) {
        railController.dispatchRailAction(railAction)
    }
}
