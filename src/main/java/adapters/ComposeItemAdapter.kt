/*
 * Binds video items into holders that each wrap a fresh ComposeView and receive the component
 * requirements and click factory. The item count is not overridden here, so it is the real list
 * size and the wrap in itemAt leaves positions unchanged.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.video.ContentItem
import app.watch.holders.FullScreenItemViewHolder
import app.components.ComponentRequirements

class ComposeItemAdapter(

    private val componentRequirements: ComponentRequirements, private val itemClickEvent: (NavigationParams) ->
    View.OnClickListener,

) : ListAdapter<ContentItem, RecyclerView.ViewHolder?>(ItemDiffCallback()) {

    protected fun itemAt(position: Int) =
        currentList[position % currentList.size]

    /**
     * Only video items are bound; any other item leaves the holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = itemAt(position)) {
            is ContentItem.Video ->
                (holder as FullScreenItemViewHolder).bind(item)
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return FullScreenItemViewHolder(composeView, componentRequirements, itemClickEvent)
    }
}
