/*
 * Sealed set of video events: frame drops, item loads, position updates, renderer format, load
 * start and end, and resource requests. Load start and end share a mutable metrics base in which
 * every field but trackType starts null.
 */
package player.model

import app.media.MediaItem as MediaItem2
import app.media.MediaPosition

sealed class VideoEvent {
    data class VideoFramesDropped(val count: Int, val elapsedMs: Long) : VideoEvent()

    data class MediaItemLoaded(val mediaItem: MediaItem2) : VideoEvent()

    data class VideoPositionUpdated(val mediaPosition: MediaPosition) : VideoEvent()

    /**
     * Mutable load metrics shared by the load start and load end events.
     */
    open class VideoMetrics : VideoEvent() {

        var streamUrl: String? = null

        var mimeType: String? = null

        var errorDetail: String? = null

        var width: Int? = null
        var height: Int? = null

        var bitrate: Int? = null

        var startTimeMs: Long? = null

        var endTimeMs: Long? = null

        var bufferDurationMs: Long? = null

        var stallDurationMs: Long? = null

        var loadDurationMs: Long? = null

        var trackType: TrackType = TrackType.OTHER
    }

    data class VideoRendererFormat(val frameRate: Float,
                                   val bitRate: Int,
                                   val resFormat: String,
                                   val width: Int,
                                   val height: Int,
                                   val codec: String) : VideoEvent()

    /**
     * Separate subclasses let receivers tell start from end while reading the same fields.
     */
    class VideoLoadStarted : VideoMetrics()

   class VideoLoadEnded : VideoMetrics()

    /**
     * Unlike the data classes, url and host stay mutable and equality is by identity.
     */
    class ResourceRequest(var url: String?, var host: String?) : VideoEvent()
}
