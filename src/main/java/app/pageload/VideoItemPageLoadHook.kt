package app.pageload

import app.collection.RouteResult
import app.collection.Video
import app.device2.SingleLiveEvent
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import com.veltavo.luna.templateengine.VideoItemContext
import timber.log.Timber

/**
 * A [NavigationHandler] for when a video is clicked.
 */
internal class VideoItemPageLoadHook(
    private val pageLoadEvent: SingleLiveEvent<PageLoadRequest>,
    private val video: Video
) : NavigationHandler {

    override fun requestWith(lastPageRequest: PageLoadRequest, options: PageLoadRequest.() -> Unit) {
        // Only a Valid route posts a request; Empty passes the route to Timber.e in an exception and
        // posts nothing.
        when (video.route) {
            is RouteResult.Valid -> {
                // A video without a show gets an empty universalId. The target page is carried
                // over from the previous request.
                PageLoadRequest(
                    sourcePage = lastPageRequest.targetPage,
                    targetPage = (video.route as RouteResult.Valid).url,
                    pageLoadRequestContext = PageLoadRequestContext.VideoItemClick(VideoItemContext.from(video)),
                    universalId = video.show?.universalId.orEmpty(),
                ).apply(options).also {
                    pageLoadEvent.value = it
                }
            }

            is RouteResult.Empty -> {
                Timber.e(Exception("Video has no valid route [id: ${video.id}] - [route: ${video.route}] "))
            }
        }
    }
}
