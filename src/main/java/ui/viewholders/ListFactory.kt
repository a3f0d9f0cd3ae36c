/*
 * ViewHolderFactory for the LIST tile style that picks the holder by device: a GridItemViewHolder
 * when the parent's context reports TV resources, otherwise a ListItemViewHolder.
 */
package ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.platform.isTvResource
import app.watch.holders.GridItemViewHolder
import app.watch.holders.ListItemViewHolder

class ListFactory : ViewHolderFactory() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemClickEvent: (clickEvent: NavigationParams) -> View.OnClickListener
    ): RecyclerView.ViewHolder {
        // Checked on every call, so each holder follows the parent's current context.
        if (parent.context.isTvResource()) {
            return GridItemViewHolder.create(parent, itemClickEvent)
        } else {
            return ListItemViewHolder.create(parent, itemClickEvent)
        }
    }
}
