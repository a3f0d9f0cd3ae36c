/*
 * Renders a full-screen video tile whose click target and visible elements are chosen from the
 * ComponentRequirements view mode. PLAYBACK mode routes clicks to the player with progress and
 * shows the play button; every other mode routes to the details page. Unlike the other holders it
 * has no companion factory, so the caller supplies the ComposeView.
 */
package app.watch.holders

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import app.video.ContentItem
import app.navigation3.NavigationParams
import content.navigation.ClickListenerFactory
import content.navigation.AssetRouter.RouteType
import ui.elements.FullScreenItemElements
import watch.luna.templates.FullScreenItem
import app.components.ComponentRequirements
import app.tiles.ViewMode

class FullScreenItemViewHolder(
    private val composeView: ComposeView,
    private val componentRequirements: ComponentRequirements,
    private val itemClickEvent: (NavigationParams) -> View.OnClickListener

) : RecyclerView.ViewHolder(composeView), ItemBinder, Disposable {

    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    /**
     * Example: PLAYBACK gives PLAYER; SIMPLE_LANDSCAPE, LIVE_RACE or any other mode gives
     * DETAILS_PAGE.
     */
    private fun toPageType(itemType: ViewMode): RouteType {
        return when (itemType) {
            ViewMode.PLAYBACK -> {
                RouteType.PLAYER
            }
            else -> {
                RouteType.DETAILS_PAGE
            }
        }
    }

    override fun bind(item: ContentItem.Video) {
        // ignoreListeners comes straight from the requirements, while routing and withProgress
        // both follow the view mode.
        val clickListener = ClickListenerFactory().createContentClickListener(
            itemClickEvent = itemClickEvent,
            item = item,
            routeType = toPageType(componentRequirements.viewMode),
            withProgress = componentRequirements.viewMode == ViewMode.PLAYBACK,
            ignoreListeners = componentRequirements.ignoreListeners
        )
        composeView.setContent {
            // Info is hidden in SIMPLE_LANDSCAPE and PLAYBACK, play shows only in PLAYBACK and the
            // live badge only in LIVE_RACE, so LIVE_RACE shows both info and badge.
            FullScreenItem(
                video = item,
                onItemClicked = clickListener,
                elements = FullScreenItemElements(
                    showInfo = componentRequirements.viewMode != ViewMode.SIMPLE_LANDSCAPE && componentRequirements.viewMode != ViewMode.PLAYBACK,
                    showPlay = componentRequirements.viewMode == ViewMode.PLAYBACK,
                    showLiveBadge = componentRequirements.viewMode == ViewMode.LIVE_RACE
                )
            )
        }
    }

    override fun dispose() {
        composeView.disposeComposition()
    }
}
