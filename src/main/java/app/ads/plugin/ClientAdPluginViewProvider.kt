package app.ads.plugin

/**
 * Hands out the view a client ad plugin plays its ads in.
 */
interface ClientAdPluginViewProvider {
    fun getAdImpl(): ClientAdPluginView
}
