/*
 * Binds a video to a data-binding layout instead of Compose: it sets the item's id, its subtitle
 * and a details-page click listener on the generated binding.
 */
package app.watch.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.video.ContentItem
import app.navigation3.NavigationParams
import content.navigation.ClickListenerFactory
import content.navigation.AssetRouter.RouteType
import app.binding.ItemBinding

class LegacyItemViewHolder(
    private val binding: ItemBinding,
    itemClickEvent: (NavigationParams) -> View.OnClickListener
) : RecyclerView.ViewHolder(binding.root), ItemBinder {
    private val itemClickListener = itemClickEvent

    override fun bind(item: ContentItem.Video) {
        binding.setItemId(item.id)

        binding.setSubtitle(item.subtitle)

        binding.setClickListener(
            ClickListenerFactory().createContentClickListener(
                itemClickEvent = itemClickListener,
                item = item,
                routeType = RouteType.DETAILS_PAGE
            )
        )

        // Applies the pending bindings now rather than on a later frame, so the row holds this
        // item's values before it is measured or drawn.
        binding.executePendingBindings()
    }
}
