/*
 * Keeps a set of routes marked as failed. Each method locks on the instance, and marking the same
 * route twice leaves one entry.
 */
package app.routing

import okhttp3.Route

class FailedRouteRegistry {

    private val failedRoutes = LinkedHashSet<Route>()

    @Synchronized
    fun forgetRoute(route: Route) {
        failedRoutes -= route
    }

    @Synchronized
    fun markFailed(failedRoute: Route) {
        failedRoutes += failedRoute
    }

    @Synchronized
    fun isFailed(route: Route): Boolean {
        return route in failedRoutes
    }

}
