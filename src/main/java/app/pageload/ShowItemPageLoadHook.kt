/*
 * Turns a click on a collection item's show into a PageLoadRequest for the show's route and posts
 * it on a SingleLiveEvent. Items with no show, no route, or an Empty route only log an error
 * through Timber and post nothing.
 */
package app.pageload

import app.collection.CollectionItem
import app.collection.RouteResult
import app.device2.SingleLiveEvent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.PageLoadedHookType
import com.veltavo.luna.templateengine.ShowItemContext
import timber.log.Timber

/**
 * A [NavigationHandler] for when a show is clicked.
 */
internal class ShowItemPageLoadHook(
    private val pageLoadEvent: SingleLiveEvent<PageLoadRequest>,
    private val item: CollectionItem
) : NavigationHandler {

    /**
     * The options block runs on the new request before it is posted, so callers get the last word
     * on its fields. lastPageRequest is not read here.
     */
    override fun requestWith(lastPageRequest: PageLoadRequest, options: PageLoadRequest.() -> Unit) {
        val show = item.show
        val route = show?.route

        if (show != null && route != null) {
            if (route is RouteResult.Valid) {
                PageLoadRequest(
                    targetPage = route.url,
                    pageLoadedHookType = PageLoadedHookType.SHOW,
                    pageLoadedHookParams = arrayListOf(item.showId ?: ""),
                    pageLoadRequestContext = PageLoadRequestContext.ShowItemClick(ShowItemContext()),
                    universalId = show.universalId,
                ).also {
                    // Options are applied before the assignment, so observers of pageLoadEvent
                    // receive the adjusted request, not the defaults.
                    it.options()
                    pageLoadEvent.value = it
                }
            } else if (route is RouteResult.Empty) {
                Timber.e(Exception("Show has no valid route [id: ${show.id}] - [route: ${show.route}] "))
            }
        } else {
            // Reached when the item has no show or the show has no route. In the first case
            // show?.id logs as null.
            Timber.e(Exception("Show has no route [id: ${show?.id}]"))
        }
    }
}
