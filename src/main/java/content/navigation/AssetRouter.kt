/*
 * Builds navigation paths by putting a fixed segment in front of either a route's url, picked by
 * route type, or a bare asset id.
 */
package content.navigation

import app.collection.RouteResult

object AssetRouter {

    fun buildRoute(
        assetRoute: RouteResult.Valid,
        type: RouteType
    ): String {
        // The when is exhaustive over RouteType, so each new constant needs its own branch here.
        return when (type) {
            RouteType.DETAILS_PAGE -> "/hero${assetRoute.url}"
            RouteType.PLAYER -> "/player${assetRoute.url}"
        }
    }

    fun buildPlayerVideoRoute(assetId: String) = "/player/videos/gcn/$assetId"

    enum class RouteType {
        DETAILS_PAGE,
        PLAYER
    }
}
