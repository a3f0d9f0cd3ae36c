/*
 * Displays a video item as a small landscape card with separate play and info actions, rendered by
 * Compose in a RecyclerView row. bind builds two listeners from the holder's shared
 * ClickListenerFactory: one for the player route and one for the details page. It then replaces
 * the ComposeView content with a card wired to both. The composition is released when the view
 * tree lifecycle is destroyed or when dispose is called.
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
import app.navigation3.NavigationParams
import app.video.ContentItem
import content.navigation.AssetRouter
import content.navigation.ClickListenerFactory
import ui.elements.SmallItemLandscapeElements
import watch.luna.templates.SmallItemLandscape

class SmallItemViewHolder(
    private val composeView: ComposeView,
    private val itemClickEvent: (NavigationParams) -> (View.OnClickListener)
) : RecyclerView.ViewHolder(composeView), ItemBinder, Disposable {

    private val listenerFactory = ClickListenerFactory()

    init {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind(item: ContentItem.Video) {
        // create the click listeners
        val infoListener = listenerFactory.createContentClickListener(
            itemClickEvent = itemClickEvent,
            item = item,
            routeType = AssetRouter.RouteType.DETAILS_PAGE,
            withProgress = true,
        )

        // The play action goes to the player, with withProgress set to false.
        val playListener = listenerFactory.createContentClickListener(
            itemClickEvent = itemClickEvent,
            item = item,
            routeType = AssetRouter.RouteType.PLAYER,
            withProgress = false,
        )
        // render the small item
        composeView.setContent {
            // Primary click plays and secondary click opens details, and showProgress is left at
            // its default here.
            SmallItemLandscape(
                item = item,
                elements = SmallItemLandscapeElements(
                    showInfo = true,
                    showPlay = true,
                    showInfoIcon = true
                ),
                modifier = Modifier.padding(end = 12.dp),
                onPrimaryClick = playListener,
                onSecondaryClick = infoListener
            )
        }
    }

    override fun dispose() {
        composeView.disposeComposition()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            itemClickEvent: (NavigationParams) -> View.OnClickListener
        ): SmallItemViewHolder {
            // parent only supplies the context; the view is not attached to it here.
            val composeView = ComposeView(parent.context)
            return SmallItemViewHolder(
                composeView = composeView,
                itemClickEvent = itemClickEvent
            )
        }
    }
}
