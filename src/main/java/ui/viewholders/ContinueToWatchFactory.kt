/*
 * ViewHolderFactory chosen for the CONTINUE_TO_WATCH tile style; it builds a
 * ContinueWatchingVideoViewHolder, handing over the parent and the function that turns
 * NavigationParams into click listeners.
 */
package ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.watch.holders.ContinueWatchingVideoViewHolder

class ContinueToWatchFactory : ViewHolderFactory() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemClickEvent: (clickEvent: NavigationParams) -> View.OnClickListener
    ): RecyclerView.ViewHolder {
        return ContinueWatchingVideoViewHolder.create(parent, itemClickEvent)
    }
}
