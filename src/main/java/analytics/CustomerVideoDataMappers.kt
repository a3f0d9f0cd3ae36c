/*
 * Converts a MediaItem into MuxCustomerVideoData in two variants. Title and subtitle come from
 * metadata and the source URL from contentUrl. Id, duration, content type and CDN are read from
 * pluginData under fixed keys. The two mappers differ only in how muxStreamType is filled.
 */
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
     * The stream label comes from MuxAppConfig.toStreamLabel, given the same isFinished flag that
     * sets muxIsLive. Missing metadata or a missing stream type gives false for both. A missing
     * title, subtitle or URL becomes an empty string, and the encoding variant always starts
     * empty.
     */
    val detailedMapper: (mediaItem: MediaItem) -> MuxCustomerVideoData = { mediaItem ->
        MuxCustomerVideoData(
            muxVideoId = mediaItem.pluginData.getString("ANALYTICS_ID"),
            muxVideoTitle = mediaItem.metadata?.title ?: "",
            muxVideoSeries =  mediaItem.metadata?.subTitle ?: "",
            muxVideoDuration =  mediaItem.pluginData.getLong("VIDEO_DURATION_MILLISECS"),
            muxVideoContentType = mediaItem.pluginData.getString("VIDEO_CONTENT_TYPE"),
            muxStreamType = MuxAppConfig.toStreamLabel(mediaItem.metadata?.videoStreamType?.isFinished() ?: false),
            muxVideoCdn = mediaItem.pluginData.getString("CDN"),
            muxSourceUrl = mediaItem.contentUrl ?: "",
            muxIsLive = mediaItem.metadata?.videoStreamType?.isFinished() ?: false,
            muxVideoEncodingVariant = ""
        )
    }
    /**
     * Fills the same fields as detailedMapper, except that muxStreamType is left null.
     */
    val basicMapper: (mediaItem: MediaItem) -> MuxCustomerVideoData = { mediaItem ->

        val basicData = MuxCustomerVideoData(
            muxVideoId = mediaItem.pluginData.getString("ANALYTICS_ID"),
            muxVideoTitle = mediaItem.metadata?.title ?: "",
            muxVideoSeries = mediaItem.metadata?.subTitle ?: "",
            muxVideoDuration = mediaItem.pluginData.getLong("VIDEO_DURATION_MILLISECS"),
            muxVideoContentType = mediaItem.pluginData.getString("VIDEO_CONTENT_TYPE"),
            muxStreamType = null,
            muxVideoCdn = mediaItem.pluginData.getString("CDN"),
            muxSourceUrl = mediaItem.contentUrl ?: "",
            muxIsLive = mediaItem.metadata?.videoStreamType?.isFinished() ?: false,
            muxVideoEncodingVariant = "",
        )
        basicData
    }
}
