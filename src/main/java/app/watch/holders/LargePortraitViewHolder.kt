/*
 * Renders a video as a LargePortrait tile in a ComposeView that the companion factory builds from
 * the parent's context, with 12dp end padding between tiles. Clicks route to the details page
 * through the shared navigation callback. The composition survives recycling until the view tree's
 * lifecycle is destroyed or dispose is called.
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
import watch.luna.templates.LargePortrait

class LargePortraitViewHolder(
    private val composeView: ComposeView,
    private val itemClickEvent: (NavigationParams) -> View.OnClickListener
) : RecyclerView.ViewHolder(composeView), ItemBinder, Disposable {

    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind(item: ContentItem.Video) {
        composeView.setContent {
            // The click listener is built inside the composable content, so it may be created
            // again whenever this content recomposes, not only once per bind.
            LargePortrait(
                item = item,
                modifier = Modifier.padding(end = 12.dp),
                onItemClicked = ClickListenerFactory().createContentClickListener(
                    itemClickEvent = itemClickEvent,
                    item = item,
                    routeType = RouteType.DETAILS_PAGE
                )
            )
        }
    }

    override fun dispose() {
        composeView.disposeComposition()
    }

    companion object {
        /**
         * Only the parent's context is used.
         */
        fun create(
            parent: ViewGroup,
            itemClickEvent: (NavigationParams) -> View.OnClickListener
        ) =
            LargePortraitViewHolder(
                ComposeView(parent.context),
                itemClickEvent
            )
    }
}
