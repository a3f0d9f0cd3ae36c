/*
 * Chooses the NavigationHandler for a clicked item and exposes pageLoadEvent, which every handler
 * built here posts to. Video items go straight to the video hook. CollectionItems go through the
 * playlist check and then routing by content type. ThirdMarker items that match a nav bar
 * destination switch tabs instead of loading a page. isNavigable separately asks the navigation
 * filter whether shows, videos and channels may be opened.
 */
package app.pageload

import app.collection.CollectionItem
import app.collection.Marker as ContentType
import app.collection.RouteResult
import app.collection.Video
import app.device2.SingleLiveEvent
import app.device2.isNotEmpty
import app.feature.NavigationFeature
import app.feature.MainNavigationTabSwitchParams as TabSwitchParams
import app.platform.isNotNull
import account.RemoteNavBarItem
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest

class PageLoadRouter(private val navigationFeature: NavigationFeature) {

    val pageLoadEvent = SingleLiveEvent<PageLoadRequest>()

    /**
     * Returns the position of the first nav bar alias whose destination URL equals the item's
     * first valid route URL, or -1 when none does.
     */
    private fun findRouteIndex(item: CollectionItem): Int {
        for ((index, pageAlias) in navigationFeature.getPageAliases().withIndex()) {

            // Aliases that are not RemoteNavBarItem give null here and so never match.
            val pageAliasLink = pageAlias.let { (it as? RemoteNavBarItem)?.destinationPageUrl }
            val itemLink = item.link?.linkedContentRoutes?.filterIsInstance<RouteResult.Valid>()?.firstOrNull()?.url

            // An alias without a destination URL never matches, even for an item without a valid
            // route.
            if (pageAliasLink != null && pageAliasLink == itemLink) {
                return index
            }
        }
        return -1
    }

    private fun createRouteHandler(item: CollectionItem): NavigationHandler = when (item.contentType) {
        is ContentType.FirstMarker -> ShowItemPageLoadHook(item = item, pageLoadEvent = pageLoadEvent)

        is ContentType.ThirdMarker -> {
            // The tab switch is published while the handler is being created, not when requestWith
            // runs; the returned no-op handler then keeps the click from also loading a page.
            val index = findRouteIndex(item)
            if (index >= 0) {
                selectRoute(index)
                NoOpNavigationHandler()
            } else {
                LinkNavigationHandler(pageLoadEvent = pageLoadEvent, item = item)
            }
        }

        else -> createItemHandler(item)
    }

    private fun createItemHandler(item: CollectionItem): NavigationHandler {

        val isNotEmptyTaxonomyNode = item.taxonomyNode?.pageUrl.isNotEmpty()

        // Order matters: a non-empty taxonomy page URL wins over any content type, then
        // FourthMarker channels, then available videos with a channel. Only the remaining
        // SecondMarker items reach the video hook.
        return when {
            isNotEmptyTaxonomyNode -> TaxonomyItemPageLoadHook(pageLoadEvent, item.taxonomyNode!!)

            item.contentType == ContentType.FourthMarker ->
                ChannelNavigationHandler(channel = item.channel!!, pageLoadEvent = pageLoadEvent)

            // A null video compares unequal to true, so this branch needs an available video whose
            // channel is set.
            item.video?.isAvailableNow == true && item.video?.channel.isNotNull() ->
                ChannelNavigationHandler(
                    channel = item.video?.channel!!,
                    relatedVideo = item.video,
                    pageLoadEvent = pageLoadEvent
                )

            // Any other content type reaching this point throws UnsupportedOperationException.
            item.contentType != ContentType.SecondMarker ->
                throw unsupportedItem(item)

            else -> VideoItemPageLoadHook(pageLoadEvent, item.video!!)
        }
    }

    private fun createComponentHandler(lunaComponent: LunaComponent, item: CollectionItem): NavigationHandler {
        // Only the "playlist" component id changes handling; every other component falls back to
        // routing by content type.
        return when (lunaComponent.componentId) {
            "playlist" -> PlaylistNavigationHandler(lunaComponent = lunaComponent, item = item, pageLoadEvent = pageLoadEvent)
            else -> createRouteHandler(item)
        }
    }

    private fun selectRoute(index: Int) = navigationFeature.publishTabSwitch(TabSwitchParams(index, true))

    private fun unsupportedItem(item: Any): UnsupportedOperationException =
        UnsupportedOperationException("$item selected not supported.")

    @Throws(UnsupportedOperationException::class)
    fun createHandler(component: LunaComponent, item: Any): NavigationHandler =
        when (item) {
            is CollectionItem -> createComponentHandler(component, item)
            is Video -> VideoItemPageLoadHook(pageLoadEvent, item)
            else -> throw unsupportedItem(item)
        }

    fun isNavigable(item: CollectionItem): Boolean {
        val features = navigationFeature.getNavigationFilterValue()

        return when (item.contentType) {
            // Each branch asserts the field matching its marker is set; all other content types
            // are reported as not navigable.
            ContentType.FirstMarker -> features.allowsShow(item.show!!)
            ContentType.SecondMarker -> features.allowsVideo(item.video!!)
            ContentType.FourthMarker -> features.allowsChannel(item.channel!!)
            else -> false
        }
    }
}
