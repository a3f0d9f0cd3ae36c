/*
 * ViewHolderFactory for the SMALL_PLAYBACK tile style; it hands the parent and the
 * NavigationParams-to-listener function straight to SmallItemViewHolder.create.
 */
package ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.watch.holders.SmallItemViewHolder

class SmallPlaybackFactory : ViewHolderFactory() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemClickEvent: (clickEvent: NavigationParams) -> View.OnClickListener
    ): RecyclerView.ViewHolder {
        return SmallItemViewHolder.create(parent, itemClickEvent)
    }
}
