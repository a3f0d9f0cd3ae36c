package app.navigation

/**
 * Domain model for web content page routes.
 * Each subtype represents a distinct content page with its route parameter.
 */
internal sealed class PageRoute {
    data class LunaPage(val route: String) : PageRoute()
    /**
     * This matches LunaPage plus an origin, which lunaUrl appends as the origin query parameter.
     */
    data class LunaPageWithOrigin(val route: String, val origin: String) : PageRoute()
    data class PlayerPage(val route: String) : PageRoute()
}
