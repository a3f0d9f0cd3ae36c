/*
 * Shows a continue-watching video in a RecyclerView row by composing a SmallItemLandscape tile
 * inside a ComposeView, with info, progress, info icon and play all enabled. Each bind builds two
 * click listeners from the same navigation callback: tapping the tile routes to the details page,
 * while the play button routes to the player. The composition lasts until the view tree's
 * lifecycle is destroyed, or ends earlier when dispose is called.
 */
package app.watch.holders

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.video.ContentItem
import app.navigation3.NavigationParams
import content.navigation.ClickListenerFactory
import content.navigation.AssetRouter.RouteType
import ui.elements.SmallItemLandscapeElements
import watch.luna.templates.SmallItemLandscape

class ContinueWatchingVideoViewHolder(
    private val composeView: ComposeView,
    itemClickEvent: (NavigationParams) -> View.OnClickListener
) : RecyclerView.ViewHolder(composeView), ItemBinder, Disposable {

    /**
     * One factory per holder, reused by every bind.
     */
    private val listenerFactory = ClickListenerFactory()

    init {
        // Keeps the composition through RecyclerView detach and reattach, disposing it only when
        // the hosting lifecycle is destroyed.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    private val itemClickListener = itemClickEvent

    override fun bind(item: ContentItem.Video) {
        // The two positional false flags go to the factory as given; the play listener below
        // instead sets ignoreListeners to true and leaves the rest at their defaults.
        val contentClickListener =
            listenerFactory.createContentClickListener(itemClickListener, item, RouteType.DETAILS_PAGE, false, false)
        val playButtonListener =
            listenerFactory.createContentClickListener(itemClickListener, item, RouteType.PLAYER, ignoreListeners = true)

        // Each bind replaces the previous content, so a recycled holder shows only its latest
        // item.
        composeView.setContent {
            SmallItemLandscape(
                item,
                SmallItemLandscapeElements(
                    showInfo = true,
                    showProgress = true,
                    showInfoIcon = true,
                    showPlay = true
                ),
                Modifier.padding(end = 12.dp),
                playButtonListener,
                contentClickListener
            )
        }
    }

    override fun dispose() {
        // Frees the composition on demand, before lifecycle destruction would.
        composeView.disposeComposition()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            itemClickEvent: (NavigationParams) -> View.OnClickListener
        ): ContinueWatchingVideoViewHolder {
            return ContinueWatchingVideoViewHolder(
                ComposeView(parent.context),
                itemClickEvent
            )
        }
    }
}
