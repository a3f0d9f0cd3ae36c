/*
 * Renders a link item as a Shortcut composable in a RecyclerView row, implementing
 * DetailsNavigator instead of ItemBinder. openPage picks a click listener from the item's links
 * and then sets the Compose content, so calling it again on a recycled holder replaces both. The
 * composition lives until the view tree lifecycle ends or dispose is called.
 */
package app.watch.holders

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationParams
import app.video.ContentItem
import content.navigation.ClickListenerFactory
import watch.luna.templates.Shortcut

class ShortcutViewHolder(
    private val composeView: ComposeView,
    private val itemClickEvent: (NavigationParams) -> (View.OnClickListener)
) : RecyclerView.ViewHolder(composeView), DetailsNavigator, Disposable {

    init {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun openPage(item: ContentItem.Link) {
        // create the click listener
        val listener = if (item.links.isNotEmpty()) {
            ClickListenerFactory().createRouteClickListener(
                itemClickEvent = itemClickEvent,
                item = item,
                route = item.links.first()
            )
        } else {
            // With an empty links list the shortcut still renders, but a click on it does nothing.
            View.OnClickListener {
                // ignore
            }
        }
        // bind the content and click listener
        composeView.setContent {
            Shortcut(
                item = item,
                onShortcutSelected = listener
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
        ): ShortcutViewHolder {
            val composeView = ComposeView(parent.context)
            return ShortcutViewHolder(
                composeView = composeView,
                itemClickEvent = itemClickEvent
            )
        }
    }
}
