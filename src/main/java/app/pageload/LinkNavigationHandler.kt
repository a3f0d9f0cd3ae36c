/*
 * Navigates to a collection item's link. The link's first route value becomes the target page, and
 * the request carries the link's context and the URL load hook.
 */
package app.pageload

import app.collection.CollectionItem
import app.device2.SingleLiveEvent
import logging.Logger
import com.veltavo.luna.templateengine.LinkItemContext
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.PageLoadedHookType

class LinkNavigationHandler(
    private val pageLoadEvent: SingleLiveEvent<PageLoadRequest>,
    private val item: CollectionItem
) : NavigationHandler {

    override fun requestWith(lastPageRequest: PageLoadRequest, options: PageLoadRequest.() -> Unit) {
        // A missing link and a link without a route value are logged as separate errors; in both
        // cases no request is emitted.
        item.link?.let { link ->
            link.getFirstRouteValue()?.let { routeUrl ->
                val clickedPage = PageLoadRequest(
                    sourcePage = lastPageRequest.targetPage,
                    targetPage = routeUrl,
                    pageLoadRequestContext = PageLoadRequestContext.LinkItemClick(
                        linkItemContext = LinkItemContext.from(link = link)
                    ),
                    pageLoadedHookType = PageLoadedHookType.URL
                )
                pageLoadEvent.setValue(clickedPage)
            } ?: Logger.e(Exception("link.routeUrl is null"))
        } ?: Logger.e(Exception("link is null"))
    }
}
