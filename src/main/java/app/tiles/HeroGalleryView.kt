/*
 * Shows content items in a horizontal list that snaps one card at a time, and turns taps and
 * finger lifts into navigation events sent to a rail controller. Construction reads the card width
 * once into a companion cache shared by all instances. It then wires the list's snap helper, its
 * adapter and a one-shot observer that jumps to a start position on the first insert. bind sets
 * the page reference attached to every later event, and either shows the list or collapses the
 * view.
 */
package app.tiles

import adapters.BindingItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.binding.LayoutIds
import app.navigation3.NavigationParams
import app.video.ContentItem
import kotlinx.coroutines.flow.Flow
import navigation.events.NavigationEvent
import navigation.events.PageRef
import profile.model.AuthState
import ui.DimenIds
import views.getDisplayMetrics

class HeroGalleryView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val pageAlias: String,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The hosting context must be a FragmentActivity; any other context fails this cast during
     * construction.
     */
    private val viewModel = WatchRailController(context as FragmentActivity)
    /**
     * Inflates the layout and attaches it to this frame at once. It is declared before init, so
     * binding already exists when setupRecyclerView runs.
     */
    private val binding = LayoutIds.inflate(LayoutInflater.from(context), this, true)
    private lateinit var heroGalleryListAdapter: BindingItemAdapter
    /**
     * Empty until bind supplies the page alias and collection; events sent before that carry this
     * default.
     */
    private var trackingParams: PageRef = PageRef()
    private val scrollStepPx = 500

    init {
        // The width lives in the companion, so only the first view created reads the dimension
        // resource.
        if (cachedCardWidth == null) {
            loadCardWidth()
        }
        setupRecyclerView()
    }

    private fun loadCardWidth() {
        cachedCardWidth = context.resources?.getDimension(DimenIds.CARD_WIDTH)
    }

    /**
     * Offset that centers one card on the screen, e.g. a 1080 px wide display and an 800 px card
     * give 140.
     */
    private val sidePadding get() = ((getDisplayMetrics().widthPixels - cardWidth) / 2).toInt()

    private fun getClickListener() = { navParams: NavigationParams ->
        View.OnClickListener {
            navigate(navParams)
        }
    }

    private fun navigate(navParams: NavigationParams) {
        dispatchRailAction(
            NavigationEvent.NavParamsEvent(
                navParams,
                trackingParams
            )
        )
    }

    /**
     * Returns false so the RecyclerView still gets the event and can scroll and snap. Only the
     * finger lift sends the plain event and triggers a click.
     */
    private fun onTouchFinished(view: View, event: MotionEvent) =
        if (event.action == MotionEvent.ACTION_UP) {
            dispatchRailAction(
                NavigationEvent.PlainEvent(
                    trackingParams
                )
            )
            view.performClick()
            false
        } else false

    fun bind(collection: String, models: List<ContentItem>) {
        trackingParams = PageRef(pageAlias, collection)
        // An empty list collapses the view to zero size and submits nothing to the adapter.
        val params = if (models.isNotEmpty()) {
            heroGalleryListAdapter.submitList(models)
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        } else {
            FrameLayout.LayoutParams(0, 0)
        }
        this.layoutParams = params
    }

    fun getObserverUserLoggedStatus(): Flow<AuthState>? = viewModel.observeUserLoggedStatus()

    fun dispatchRailAction(railAction: NavigationEvent) {
        viewModel.dispatchRailAction(railAction)
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = BindingItemAdapter(getClickListener())
            .apply {
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        super.onItemRangeInserted(positionStart, itemCount)
                        // The target position is scrollStepPx times the inserted count, e.g. 4
                        // items give 2000. It is placed sidePadding pixels from the start edge.
                        val start = scrollStepPx * itemCount
                        (layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(start, sidePadding)
                        // Unregisters itself, so only the first insertion after setup triggers
                        // this jump.
                        this@apply.unregisterAdapterDataObserver(this)
                    }
                })
            }.also { heroGalleryListAdapter = it }
        setHasFixedSize(true)
        setOnTouchListener(::onTouchFinished)
    }

    companion object {
        private var cachedCardWidth: Float? = null
        /**
         * Read once on first use and shared by all views; if the cache is still null at that
         * moment, it stays 0 for good.
         */
        private val cardWidth: Float by lazy { cachedCardWidth ?: 0f }

        // 16:9 aspect ratio
        private fun getCardHeight(): Float = (cachedCardWidth ?: 0f) * (16f / 9f)
    }
}
