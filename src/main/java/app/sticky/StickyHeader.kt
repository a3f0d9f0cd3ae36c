/*
 * Keeps a copy of a page's sticky component pinned in an overlay layout above a RecyclerView and
 * shows or hides that copy as the page scrolls. update binds the primary renderer into the overlay
 * when its viewId changes and otherwise only realigns the existing copy; it then swaps the
 * optional secondary renderer at child index 1. While bound, a scroll observer (never registered
 * on television) calls matchViews to keep the copy in step. It then compares the visible positions
 * with the sticky item's adapter index to pick visibility. clear drops the observer, every overlay
 * view and both remembered renderers, and update calls it before binding a new primary.
 */
package app.sticky

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.RendererBinder
import app.platform.isTelevision
import app.page.state.ScrolledData as ScrollPosition
import app.res.R
import app.device2.replaceView

class StickyHeader(private val pageRecycler: RecyclerView, private val arguments: LunaComponent.Arguments) {

    private var primaryBinder: RendererBinder? = null
    private var secondaryBinder: RendererBinder? = null
    private var currentRenderer: ComponentRenderer? = null
    private var stickyRenderer: ComponentRenderer? = null
    private var stickyPadding: Int = 0
    /**
     * Adapter position of the sticky item in pageRecycler; -1 until the first update.
     */
    private var currentIndex: Int = -1
    /**
     * When false, hide does nothing, while show still applies, so the overlay can only become
     * visible.
     */
    private var visibilityEnabled = true
    private var topOffset = 0
    /**
     * Mutable so the presenter can redirect the overlay to stickyTopLayout; later binds and clears
     * act on whichever layout is current.
     */
    var stickyLayout: ViewGroup = arguments.parent.findViewById(R.id.stickyLayout)
    private val stickyTopLayout: ViewGroup = arguments.parent.findViewById(R.id.stickyTopLayout)
    private val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Held as one instance so removeScrollListener can detach exactly the observer that was added.
     */
    private val scrollObserver = Observer<ScrollPosition> { onPageScroll(it) }

    /**
     * Builds a fresh binder each time, overrides only its top padding and puts its view into
     * stickyLayout, then aligns it with the current topOffset.
     */
    private fun bindRenderer(renderer: ComponentRenderer, padding: Int) {
        val binder = renderer.createBinder(arguments)
        binder.bind(renderer)
        binder.itemView.layoutParams = layoutParams
        binder.itemView.setPadding(binder.itemView.paddingLeft, padding, binder.itemView.paddingRight, binder.itemView.paddingBottom)
        primaryBinder = binder
        stickyLayout.replaceView(primaryBinder!!.itemView, layoutParams)
        renderer.matchViews(primaryBinder!!.itemView, topOffset)
    }

    private fun attachSecondaryRenderer(renderer: ComponentRenderer?) {
        // Acts only when the secondary viewId changes. The child at index 1 is removed, and a new
        // view is added only into an empty slot.
        if (renderer?.viewId != stickyRenderer?.viewId) {
            removeSecondaryRenderer(renderer)

            stickyRenderer = renderer
            if (stickyLayout.getChildAt(INDEX_SECONDARY_STICKY_COMPONENT) == null && renderer != null) {
                val binder = renderer.createBinder(arguments)
                binder.bind(renderer)
                secondaryBinder = binder
                stickyLayout.addView(binder.itemView, layoutParams)
            }
        }
    }

    private fun handleScroll(it: ScrollPosition) {
        // Both positions at -1 means nothing visible was reported, and visibility is left as it
        // was.
        if (it.firstFullyVisible != -1 || it.firstPartiallyVisible != -1) {
            val hidden =
                if (it.firstFullyVisible == currentIndex) {
                    // Hidden until the sticky item has scrolled up to the sticky padding
                    !(getItemWindowY() <= stickyPadding + pageRecycler.y)
                } else {
                    // Hidden while items before the sticky item are still visible
                    it.firstPartiallyVisible < currentIndex
                }
            if (hidden) {
                hide()
            } else {
                show()
            }
        }
    }

    private fun removeSecondaryRenderer(renderer: ComponentRenderer?) {
        if (stickyLayout.getChildAt(INDEX_SECONDARY_STICKY_COMPONENT) != null) {
            stickyLayout.removeViewAt(INDEX_SECONDARY_STICKY_COMPONENT)
        }
    }

    /**
     * Returns the item's window Y, or -1 when no view holder stands at currentIndex.
     */
    private fun getItemWindowY(): Int {
        val itemView = pageRecycler.findViewHolderForAdapterPosition(currentIndex)?.itemView ?: return -1
        val location = IntArray(2)
        itemView.getLocationInWindow(location)
        // getLocationInWindow fills x then y, so the last element is the window y.
        return location.last()
    }

    private fun addScrollListener() {
        if (!arguments.context.isTelevision()) {
            arguments.pageScrollObservable.observe(arguments.lifecycleOwner, scrollObserver)
        }
    }

    private fun onPageScroll(it: ScrollPosition) {
        // Keep the sticky copy in step with the page before updating its visibility
        primaryBinder?.let {
            currentRenderer?.matchViews(it.itemView, topOffset)
        }

        handleScroll(it)
    }

    private fun removeScrollListener() {
        if (!arguments.context.isTelevision()) {
            arguments.pageScrollObservable.removeObserver(scrollObserver)
        }
    }

    fun clear() {
        removeScrollListener()
        stickyLayout.removeAllViews()
        currentRenderer = null
        stickyRenderer = null
    }

    /**
     * The viewId comparison decides between a full rebind and a realign. When skipScrollListener
     * is true no observer is added, and visibility then changes only through hide.
     * attachSecondaryRenderer runs on both paths; after clear, stickyRenderer is null, so a
     * non-null secondary is added again.
     */
    fun update(index: Int, componentRenderer: ComponentRenderer, padding: Int, skipScrollListener: Boolean, secondaryStickyRenderer: ComponentRenderer?) {
        if (componentRenderer.viewId != currentRenderer?.viewId) {
            clear()
            currentIndex = index
            currentRenderer = componentRenderer
            stickyPadding = padding
            bindRenderer(componentRenderer, padding)
            if (!skipScrollListener) {
                addScrollListener()
            }
        } else {
            primaryBinder?.let {
                componentRenderer.matchViews(it.itemView, topOffset)
            }
        }

        attachSecondaryRenderer(secondaryStickyRenderer)
    }

    fun setVisibilityEnabled(visibilityEnabled: Boolean) {
        this.visibilityEnabled = visibilityEnabled
    }

    fun setStickyTopOffset(offset: Int) {
        this.topOffset = offset
    }

    fun getStickyTopLayout(): ViewGroup {
        return stickyTopLayout
    }

    /**
     * INVISIBLE keeps the overlay's space in the layout while hiding its content.
     */
    fun hide() {
        if (visibilityEnabled) {
            stickyLayout.visibility = View.INVISIBLE
        }
    }

    private fun show() {
        stickyLayout.visibility = View.VISIBLE
    }

    private companion object {
        /**
         * The secondary view is expected right after the primary copy at child 0.
         */
        private const val INDEX_SECONDARY_STICKY_COMPONENT = 1
    }
}
