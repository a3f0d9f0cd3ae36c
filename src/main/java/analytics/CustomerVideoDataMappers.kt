package analytics

import app.media.MediaItem
import app.mux2.MuxAppConfig
import app.screen.getLong
import app.screen.getString
import mux.data.MuxCustomerVideoData

// Provides mapping functions to transform [MediaItem] into [MuxCustomerVideoData],
// with detailed and basic strategies.
object CustomerVideoDataMappers {
    /**
     * Stream label and isLive both come from videoStreamType.isFinished(); missing metadata or
     * stream type counts as false. Missing title, subtitle and URL become empty strings. The
     * encoding variant starts empty and is filled in later from renderer format changes.
     */
    val detailedMapper: (mediaItem: MediaItem) -> MuxCustomerVideoData = { mediaItem ->
        MuxCustomerVideoData(
            videoId = mediaItem.pluginData.getString("ANALYTICS_ID"),
            videoTitle = mediaItem.metadata?.title ?: "",
            videoSeries =  mediaItem.metadata?.subTitle ?: "",
            videoDuration =  mediaItem.pluginData.getLong("VIDEO_DURATION_MILLISECS"),
            videoContentType = mediaItem.pluginData.getString("VIDEO_CONTENT_TYPE"),
            videoStreamType = MuxAppConfig.toStreamLabel(mediaItem.metadata?.videoStreamType?.isFinished() ?: false),
            videoCdn = mediaItem.pluginData.getString("CDN"),
            videoSourceUrl = mediaItem.contentUrl ?: "",
            isLive = mediaItem.metadata?.videoStreamType?.isFinished() ?: false,
            videoEncodingVariant = ""
        )
    }
    /**
     * Same fields as detailedMapper, except that the stream type is left null.
     */
    val basicMapper: (mediaItem: MediaItem) -> MuxCustomerVideoData = { mediaItem ->

        val basicData = MuxCustomerVideoData(
            videoId = mediaItem.pluginData.getString("ANALYTICS_ID"),
            videoTitle = mediaItem.metadata?.title ?: "",
            videoSeries = mediaItem.metadata?.subTitle ?: "",
            videoDuration = mediaItem.pluginData.getLong("VIDEO_DURATION_MILLISECS"),
            videoContentType = mediaItem.pluginData.getString("VIDEO_CONTENT_TYPE"),
            videoStreamType = null,
            videoCdn = mediaItem.pluginData.getString("CDN"),
            videoSourceUrl = mediaItem.contentUrl ?: "",
            isLive = mediaItem.metadata?.videoStreamType?.isFinished() ?: false,
            videoEncodingVariant = "",
        )
        basicData
    }
}
