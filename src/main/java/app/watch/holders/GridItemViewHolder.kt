/*
 * Renders one video item as a full-width landscape card in a RecyclerView row by hosting Compose
 * content in a ComposeView. The companion create builds the view from the parent's context, the
 * init block sets when the composition is released, and bind replaces the content each time the
 * holder gets an item. One details-page listener, built on each bind, serves both click targets.
 * dispose releases the composition when the owner calls it.
 */
package app.watch.holders

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.video.ContentItem
import content.navigation.AssetRouter
import content.navigation.ClickListenerFactory
import ui.elements.SmallItemLandscapeElements
import watch.luna.templates.SmallItemLandscape

class GridItemViewHolder(
    private val composeView: ComposeView,
    private val itemClickEvent: (NavigationParams) -> (View.OnClickListener)
) : RecyclerView.ViewHolder(composeView), ItemBinder, Disposable {

    /**
     * Kept for the holder's life and reused on every bind.
     */
    private val listenerFactory = ClickListenerFactory()

    init {
        // With this strategy the composition survives the row being detached while scrolling, and
        // is released only when the view tree lifecycle is destroyed or dispose runs.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind(item: ContentItem.Video) {
        // create the click listener
        val contentListener = listenerFactory.createContentClickListener(
            itemClickEvent = itemClickEvent,
            item = item,
            routeType = AssetRouter.RouteType.DETAILS_PAGE
        )
        // render the item
        composeView.setContent {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Primary and secondary clicks both open the details page, and progress is shown
                // on this card.
                SmallItemLandscape(
                    item = item,
                    elements = SmallItemLandscapeElements(
                        showInfo = true,
                        showPlay = true,
                        showInfoIcon = true,
                        showProgress = true
                    ),
                    onPrimaryClick = contentListener,
                    onSecondaryClick = contentListener
                )
            }
        }
    }

    override fun dispose() {
        composeView.disposeComposition()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            itemClickEvent: (NavigationParams) -> View.OnClickListener
        ): GridItemViewHolder {
            val composeView = ComposeView(parent.context)
            return GridItemViewHolder(
                composeView = composeView,
                itemClickEvent = itemClickEvent
            )
        }
    }
}
