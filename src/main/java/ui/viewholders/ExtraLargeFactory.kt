/*
 * ViewHolderFactory selected for the EXTRA_LARGE tile style; it creates an
 * ExtraLargeVideoViewHolder from the parent and forwards the NavigationParams-to-click-listener
 * function as given.
 */
package ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.watch.holders.ExtraLargeVideoViewHolder

class ExtraLargeFactory : ViewHolderFactory() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemClickEvent: (clickEvent: NavigationParams) -> View.OnClickListener
    ): RecyclerView.ViewHolder {
        return ExtraLargeVideoViewHolder.create(parent, itemClickEvent)
    }
}
