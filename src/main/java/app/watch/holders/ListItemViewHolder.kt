/*
 * Binds a video item into a RecyclerView row drawn by the MyListItem composable inside a
 * ComposeView. create supplies the view, and the init block keeps the composition until the view
 * tree lifecycle ends. Each bind builds a details-page listener and replaces the previous content
 * with new content, and dispose frees the composition when the owner calls it.
 */
package app.watch.holders

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.video.ContentItem
import content.navigation.AssetRouter
import content.navigation.ClickListenerFactory
import watch.luna.templates.MyListItem

class ListItemViewHolder(
    private val composeView: ComposeView,
    private val itemClickEvent: (NavigationParams) -> (View.OnClickListener)
) : RecyclerView.ViewHolder(composeView), ItemBinder, Disposable {

    private val listenerFactory = ClickListenerFactory()

    init {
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
            // The whole item has a single click target, which routes to the details page.
            MyListItem(item = item, onItemClicked = contentListener)
        }
    }

    override fun dispose() {
        composeView.disposeComposition()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            itemClickEvent: (NavigationParams) -> View.OnClickListener
        ): ListItemViewHolder {
            val composeView = ComposeView(parent.context)
            // parent is used only for its context; the view is not added to it here.
            return ListItemViewHolder(composeView, itemClickEvent)
        }
    }
}
