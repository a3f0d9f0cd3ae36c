/*
 * Renders a video as a SmallPortrait tile in a RecyclerView row, hosted in a ComposeView that the
 * companion factory builds from the parent's context. Each bind builds a fresh click listener that
 * routes to the details page and replaces the composed content. The composition lasts until the
 * view tree's lifecycle is destroyed or dispose is called.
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
import watch.luna.templates.SmallPortrait

class SmallPortraitViewHolder(
    private val composeView: ComposeView,
    itemClickEvent: (NavigationParams) -> View.OnClickListener
) : RecyclerView.ViewHolder(composeView), ItemBinder, Disposable {

    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    private val itemClickListener = itemClickEvent

    override fun bind(item: ContentItem.Video) {
        // A new factory on every bind; only the details route is set, and the other options keep
        // their defaults.
        val listener = ClickListenerFactory().createContentClickListener(
            itemClickEvent = itemClickListener,
            item = item,
            routeType = RouteType.DETAILS_PAGE
        )

        composeView.setContent {
            SmallPortrait(
                item = item,
                modifier = Modifier.padding(end = 12.dp),
                onClick = listener
            )
        }
    }

    override fun dispose() {
        composeView.disposeComposition()
    }

    companion object {
        /**
         * Takes the parent only for its context; the new view is not attached to it here.
         */
        fun create(
            parent: ViewGroup,
            itemClickEvent: (NavigationParams) -> View.OnClickListener
        ) =
            SmallPortraitViewHolder(
                ComposeView(parent.context),
                itemClickEvent
            )
    }
}
