/*
 * Shows a video item as a medium portrait card in a RecyclerView row, drawn by Compose inside a
 * ComposeView. Each bind makes a new ClickListenerFactory, asks it for a details-page listener and
 * sets fresh content, replacing whatever the recycled holder showed before. The composition is
 * held until the view tree lifecycle is destroyed or dispose is called.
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
import watch.luna.templates.MediumPortrait

class MediumPortraitViewHolder(
    private val composeView: ComposeView,
    private val itemClickEvent: (NavigationParams) -> (View.OnClickListener)
) : RecyclerView.ViewHolder(composeView), ItemBinder, Disposable {

    init {
        // Keeps the composition through detach and reattach while scrolling, so it is not rebuilt
        // each time the row returns to the screen.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind(item: ContentItem.Video) {
        // make the click listener
        val listener = ClickListenerFactory().createContentClickListener(
            itemClickEvent = itemClickEvent,
            item = item,
            routeType = AssetRouter.RouteType.DETAILS_PAGE
        )
        // bind the content and click listener
        composeView.setContent {
            MediumPortrait(
                item = item,
                modifier = Modifier.padding(end = 12.dp),
                onItemClicked = listener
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
        ): MediumPortraitViewHolder {
            val composeView = ComposeView(parent.context)
            return MediumPortraitViewHolder(
                composeView = composeView,
                itemClickEvent = itemClickEvent
            )
        }
    }
}
