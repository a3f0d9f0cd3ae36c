package mux.data

import player.model.VideoSize2

/**
 * Defaults are zero sizes, zero bitrate and framerate, and fullScreen as the text "false". Every
 * field can change after creation.
 */
data class MuxCoreProperties(
        var playHeadPositionMillis: Long = 0,
        var durationMillis: Long = 0,
        var sourceVideoDims: VideoSize2 = VideoSize2(0, 0),
        var playerDims: VideoSize2 = VideoSize2(0, 0),
        var fullScreen: String = "false",
        var contentMimeType: String = "",
        var videoSourceBitrate: Int = 0,
        var videoSourceFramerate: Float = 0F
)
