package app.navigation

/** Opens an external URL. */
interface UrlLauncher {
    /**
     * This receives a complete URL; NavigationDispatcher passes NavDirection.WebDirection urls to it
     * unchanged.
     */
    fun launch(url: String)
}
