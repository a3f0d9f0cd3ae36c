/*
 * ViewHolderFactory for the LARGE_INFO tile style; it returns a LargePortraitViewHolder built from
 * the parent and the unchanged NavigationParams-to-listener function.
 */
package ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.watch.holders.LargePortraitViewHolder

class LargeInfoFactory : ViewHolderFactory() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemClickEvent: (clickEvent: NavigationParams) -> View.OnClickListener
    ): RecyclerView.ViewHolder {
        return LargePortraitViewHolder.create(parent, itemClickEvent)
    }
}
