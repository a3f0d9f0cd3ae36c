package content.navigation

import android.view.View
import app.navigation3.NavigationParams
import app.video.ContentItem

class ClickListenerFactory {

    /**
     * The route is passed through as given, unlike createContentClickListener, which builds it
     * from the item.
     */
    fun createRouteClickListener(itemClickEvent: (NavigationParams) -> View.OnClickListener, item: ContentItem.Link, route: String) =
        itemClickEvent(
            NavigationParams.NavigationLinkParams(
                linkId = item.linkId,
                route = route,
                title = item.title
            )
        )

    /**
     * Login and subscription flags default to false; watchedPosition comes from the item's viewing
     * history position.
     */
    fun createContentClickListener(
        itemClickEvent: (NavigationParams) -> View.OnClickListener,
        item: ContentItem.Video,
        routeType: AssetRouter.RouteType,
        isLoginRequired: Boolean = false,
        isSubscriptionRequired: Boolean = false
    ) = itemClickEvent(
        NavigationParams.NavigationVideoParams(
            videoId = item.videoId,
            title = item.title,
            route = AssetRouter.buildRoute(item.route, routeType),
            contentId = item.analyticsId,
            login = isLoginRequired,
            subscription = isSubscriptionRequired,
            watchedPosition = item.viewingHistory.position
        )
    )
}
