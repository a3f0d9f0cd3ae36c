/*
 * Turns content items into navigation parameters and passes them to a function supplied by the
 * caller, which returns the click listener. This class only shapes the parameters and never
 * navigates itself. Link items bring a finished route, while video items get theirs from
 * AssetRouter according to the chosen route type.
 */
package content.navigation

import android.view.View
import app.navigation3.NavigationParams
import app.video.ContentItem

class ClickListenerFactory {

    /**
     * The route string passes through unchanged, and the item's linkId and title fill the rest of
     * the link parameters.
     */
    fun createRouteClickListener(itemClickEvent: (NavigationParams) -> View.OnClickListener, item: ContentItem.Link, route: String) =
        itemClickEvent(
            NavigationParams.NavigationLinkParams(
                linkId = item.linkId,
                route = route,
                linkTitle = item.title
            )
        )

    /**
     * Login and subscription flags default to false; watchedPosition comes from the item's viewing
     * history position, or 0 without withProgress. With ignoreListeners the listener does nothing.
     */
    fun createContentClickListener(
        itemClickEvent: (NavigationParams) -> View.OnClickListener,
        item: ContentItem.Video,
        routeType: AssetRouter.RouteType,
        isLoginRequired: Boolean = false,
        isSubscriptionRequired: Boolean = false,
        withProgress: Boolean = true,
        ignoreListeners: Boolean = false
    ) = if (ignoreListeners) View.OnClickListener { } else itemClickEvent(
        NavigationParams.NavigationVideoParams(
            videoId = item.videoId,
            videoTitle = item.title,
            route = AssetRouter.buildRoute(item.route, routeType),
            analyticsId = item.analyticsId,
            isLoginRequired = isLoginRequired,
            isSubscriptionRequired = isSubscriptionRequired,
            position = if (withProgress) item.viewingHistory.watchProgress else 0
        )
    )
}
