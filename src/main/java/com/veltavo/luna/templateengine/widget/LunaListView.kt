/*
 * Linear layout that inflates a layout holding a RecyclerView, sets it up as a staggered grid from
 * LunaListViewConfig, and fills it with collection items through LunaListViewAdapter. The adapter
 * calls back into this view for view holders, the renderer and the click listener. Subclasses
 * change the inflated layout or the holder by overriding getLayoutId and createViewHolder.
 */
package com.veltavo.luna.templateengine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.collection.CollectionItem
import res.BaseBinding
import app.res.ResourceIds
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.NestedViewHolder
import com.veltavo.luna.templateengine.config.LunaListViewConfig

open class LunaListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        config: LunaListViewConfig,
        var componentRenderer: ComponentRenderer,
        var clickListener: ComponentRenderer.ClickListener
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

    var componentItems = arrayListOf<CollectionItem>()

    @LayoutRes
    open fun getLayoutId(): Int = BaseBinding.luna_list_view

    /**
     * May return null, but the adapter force-unwraps the result, so an override must return a
     * holder.
     */
    open fun createViewHolder(): NestedViewHolder? = componentRenderer.createNestedViewHolder(context)

    /**
     * Initialized before the init block because it is declared above it; it keeps this view to
     * reach the renderer and click listener.
     */
    private val lunaListViewAdapter = LunaListViewAdapter(this)

    init {
        val vi = LayoutInflater.from(context)
        // getLayoutId is open and called from the constructor, so an override runs before the
        // subclass's own fields are initialized.
        vi?.inflate(getLayoutId(), this, true)

        // numberOfViews becomes the span count, so 2 with VERTICAL gives two columns.
        findViewById<RecyclerView>(ResourceIds.recycler_view).layoutManager = StaggeredGridLayoutManager(config.numberOfViews, config.listType)

        config.dividerItemDecoration?.let {
            findViewById<RecyclerView>(ResourceIds.recycler_view).addItemDecoration(it)
        }

        findViewById<RecyclerView>(ResourceIds.recycler_view).adapter = lunaListViewAdapter
    }

    fun updateList(list: List<CollectionItem>) {
        lunaListViewAdapter.updateList(list)
    }
}
