/*
 * Converts an ExoPlayer Format into a VideoRendererFormat event, copying frame rate, bitrate,
 * dimensions and codecs, with null codecs becoming empty.
 */
package app.player2

import com.google.android.exoplayer2.Format
import player.model.VideoEvent

class FormatMapper constructor(private val fmt: Format) {

    fun toTrackInfo(): VideoEvent.VideoRendererFormat {
        // The resolution is set only when both dimensions are known, e.g. 1920 and 1080 give
        // "1920x1080"; otherwise it is empty.
        val resolution: String = if (fmt.width != Format.NO_VALUE && fmt.height != Format.NO_VALUE) {
            "${fmt.width}x${fmt.height}"
        } else {
            ""
        }
        return VideoEvent.VideoRendererFormat(
            fmt.frameRate,
            fmt.bitrate,
            resolution,
            fmt.width,
            fmt.height,
            fmt.codecs ?: ""
        )
    }
}
