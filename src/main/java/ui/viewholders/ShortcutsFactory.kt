/*
 * ViewHolderFactory for the SHORTCUTS tile style; it hands the parent and the
 * NavigationParams-to-listener function straight to ShortcutViewHolder.create.
 */
package ui.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.watch.holders.ShortcutViewHolder

class ShortcutsFactory : ViewHolderFactory() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemClickEvent: (clickEvent: NavigationParams) -> View.OnClickListener
    ): RecyclerView.ViewHolder {
        return ShortcutViewHolder.create(parent, itemClickEvent)
    }
}
