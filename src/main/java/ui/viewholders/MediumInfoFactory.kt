/*
 * ViewHolderFactory for the MEDIUM_INFO tile style; it returns a MediumPortraitViewHolder built
 * from the parent and the unchanged NavigationParams-to-listener function.
 */
package ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.watch.holders.MediumPortraitViewHolder

class MediumInfoFactory : ViewHolderFactory() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemClickEvent: (clickEvent: NavigationParams) -> View.OnClickListener
    ): RecyclerView.ViewHolder {
        return MediumPortraitViewHolder.create(parent, itemClickEvent)
    }
}
