/*
 * Navigation events each carry a PageRef; the subclasses add navigation params, a route string, or
 * nothing more.
 */
package navigation.events

import app.navigation3.NavigationParams

/**
 * Sealed, so a when over the three subclasses can be exhaustive.
 */
sealed class NavigationEvent (val eventData: PageRef) {
    class NavParamsEvent(val navParams: NavigationParams, eventData: PageRef ): NavigationEvent( eventData )
    class RouteEvent(val route: String, eventData: PageRef ): NavigationEvent( eventData )
    class PlainEvent( eventData: PageRef ): NavigationEvent( eventData )
}
