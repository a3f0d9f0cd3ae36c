/*
 * ViewHolderFactory used for both basic-info tile styles; it delegates to SmallPortraitViewHolder,
 * imported under the BasicInfoViewHolder alias, passing the parent and click-listener builder
 * unchanged.
 */
package ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.watch.holders.SmallPortraitViewHolder as BasicInfoViewHolder

class BasicInfoFactory : ViewHolderFactory() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemClickEvent: (clickEvent: NavigationParams) -> View.OnClickListener
    ): RecyclerView.ViewHolder {
        return BasicInfoViewHolder.create(parent, itemClickEvent)
    }
}
