/*
 * Shows content items in holders built from one tile style for the whole adapter. The view type is
 * ignored, so every row gets the same kind of holder whatever the item.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.tiles.CollectionTileStyle
import app.video.ContentItem
import app.watch.holders.DetailsNavigator
import app.watch.holders.Disposable
import app.watch.holders.ItemBinder
import ui.viewholders.ViewHolderFactory

class MultiTypeAdapter(

    private val type: CollectionTileStyle,
    private val itemClickEvent: (NavigationParams) -> View.OnClickListener

) : ListAdapter<ContentItem, RecyclerView.ViewHolder?>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Videos go through ItemBinder and links through DetailsNavigator, so the holder the
        // style's factory makes must implement the matching interface or the cast fails.
        when (val item = getItem(position)) {
            is ContentItem.Video ->
                (holder as ItemBinder).bind(item)
            is ContentItem.Link ->
                (holder as DetailsNavigator).openPage(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderFactory.create(type)
            .createViewHolder(parent, itemClickEvent)
    }

    /**
     * Holders that implement Disposable are disposed when their row is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? Disposable)?.dispose()
    }
}
