/*
 * Shows a page as a RecyclerView with one row per component renderer. setComponents swaps in a new
 * list and lets DiffUtil dispatch the row changes. onCreateViewHolder builds a row from a
 * renderer's binder, using arguments made from the adapter's listeners, observables and
 * controllers. onBindViewHolder binds the renderer at that position and marks it bound, and
 * recycling clears that mark and the holder's link to it. All rows share one RecycledViewPool,
 * passed along in the arguments.
 */
package com.veltavo.luna.templateengine.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.page.state.PageVisibility
import app.page.state.ScrolledData as ScrollPosition
import com.veltavo.luna.templateengine.ComponentBoundCallback
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.templateengine.RendererBinder
import com.veltavo.luna.templateengine.animation.ComponentItemAnimator
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener

/**
 * Lays out the renderers of a page, one row per renderer. Each row's view comes from the
 * renderer's own binder.
 */
class PageComponentAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val itemClickListener: ComponentRenderer.ClickListener,
    private val titleClickListener: ComponentRenderer.TitleClickListener,
    private val focusListener: ComponentRenderer.FocusListener,
    private val pageEdgeReachedObservable: LiveData<PageVisibility>,
    private val pageScrollObservable: LiveData<ScrollPosition>,
    private val paginationRequestListener: PaginationRequestListener,
    private val pageRequestListener: PageRequestListener? = null,
    private val pageScrollController: PageScrollController,
    private val componentRefreshController: ComponentRenderer.ComponentRefreshController,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val componentBoundCallback: ComponentBoundCallback? = null,
) : RecyclerView.Adapter<PageComponentAdapter.ComponentRendererViewHolder>() {

    /**
     * The renderers now shown, one per row in order; setComponents and clear replace this list as
     * a whole.
     */
    private var componentRenderers: List<ComponentRenderer> = emptyList()

    // Shared by the nested lists of all rows, so their item views are recycled across components.
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Rows are matched by viewId and rebound only when isContentEqualTo reports a change.
     */
    fun setComponents(renderers: List<ComponentRenderer>) {
        // The old list is kept for the diff, and the new one is installed before dispatching. That
        // way getItemCount and the binds that follow the dispatched updates read the new list.
        val old = componentRenderers
        componentRenderers = renderers
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = renderers.size
            // Example: a renderer with the same viewId that moves from position 2 to 0 counts as a
            // move. If isContentEqualTo also returns false, that row is rebound as well.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition].viewId == renderers[newPosition].viewId
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition].isContentEqualTo(renderers[newPosition])
        }).dispatchUpdatesTo(this)
    }

    fun clear() {
        componentRenderers = emptyList()
        // Drops every row at once, without a diff.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = componentRenderers.size

    /**
     * Ids come from viewId; RecyclerView uses them only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long = componentRenderers[position].viewId.toLong()

    /**
     * Rows of one viewType share holders, so a holder built from one renderer may later be bound
     * to another renderer of that type.
     */
    override fun getItemViewType(position: Int): Int = componentRenderers[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentRendererViewHolder {
        // Any renderer of this view type can build the row; binding later fills it with its own data.
        val renderer = componentRenderers.first { it.viewType == viewType }
        // first throws NoSuchElementException if no current renderer has this view type.
        return ComponentRendererViewHolder(renderer.createBinder(createArguments(parent)))
    }

    override fun onBindViewHolder(holder: ComponentRendererViewHolder, position: Int) {
        val renderer = componentRenderers[position]
        holder.bind(renderer)
        // isBound stays true until onViewRecycled clears it.
        renderer.isBound = true
        // An async component starts loading its collection once its row is on screen.
        renderer.parentComponent.onRendererBound {
            componentBoundCallback?.onComponentBound(renderer.collectionId)
        }
    }

    override fun onViewRecycled(holder: ComponentRendererViewHolder) {
        holder.renderer?.isBound = false
        // Dropping the reference stops this holder from clearing isBound on a renderer it no
        // longer shows. It also makes itemAnimation null.
        holder.renderer = null
    }

    /**
     * Each created row gets the adapter's constructor values plus the shared pool.
     */
    private fun createArguments(parent: ViewGroup) = LunaComponent.Arguments(
        parent,
        context,
        lifecycleOwner,
        itemClickListener,
        titleClickListener,
        focusListener,
        pageEdgeReachedObservable,
        pageScrollObservable,
        paginationRequestListener,
        pageRequestListener,
        pageScrollController,
        componentRefreshController,
        recycledViewPool,
        viewModelStoreOwner,
    )

    class ComponentRendererViewHolder(private val binder: RendererBinder) : RecyclerView.ViewHolder(binder.itemView) {
        // The renderer last bound here, or null after recycling; it is internal so the adapter can
        // clear it.
        internal var renderer: ComponentRenderer? = null

        /**
         * The animation of the renderer last bound here; read by ComponentItemAnimator.
         */
        val itemAnimation: ComponentItemAnimator.ItemAnimation?
            get() = renderer?.itemAnimation

        fun bind(renderer: ComponentRenderer) {
            // Records the renderer for onViewRecycled and itemAnimation before the binder fills
            // the view.
            this.renderer = renderer
            binder.bind(renderer)
        }
    }
}
