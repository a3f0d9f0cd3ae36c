/*
 * Emits a page-load request to a channel's route, tagged as a video-item click when a related
 * video was supplied. A channel without a valid route is logged and nothing is emitted.
 */
package app.pageload

import app.collection.Channel
import app.collection.RouteResult
import app.collection.Video
import app.device2.SingleLiveEvent
import logging.Logger
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.VideoItemContext

class ChannelNavigationHandler(
    private val pageLoadEvent: SingleLiveEvent<PageLoadRequest>,
    private val channel: Channel,
    relatedVideo: Video? = null
) : NavigationHandler {

    /**
     * Built once at construction; it stays null when there is no related video, which leaves the
     * request context empty.
     */
    private val videoItemClick = relatedVideo?.let {
        PageLoadRequestContext.VideoItemClick(
            videoItemContext = VideoItemContext.from(it)
        )
    }

    override fun requestWith(lastPageRequest: PageLoadRequest, options: PageLoadRequest.() -> Unit) {
        when (val route = channel.route) {
            is RouteResult.Valid -> {
                // The source page is the previous request's target. Options are applied before the
                // request is posted, so observers see the caller's changes.
                PageLoadRequest(
                    sourcePage = lastPageRequest.targetPage,
                    targetPage = route.url,
                    pageLoadRequestContext = videoItemClick
                ).also(options).also(pageLoadEvent::setValue)
            }

            is RouteResult.Empty -> {
                Logger.e(
                    Exception("Channel has no valid route [id: ${channel.id}] - [route: ${channel.route}] ")
                )
            }
        }
    }
}
