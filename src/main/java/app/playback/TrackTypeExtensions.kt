package app.playback

import com.google.android.exoplayer2.util.MimeTypes
import player.model.TrackType
import player.model.VideoEvent

/**
 * The kind of track a load carried, read from the metrics' mime type; anything that is neither
 * video nor audio is OTHER.
 */
fun VideoEvent.VideoMetrics.deriveTrackType(): TrackType = when {
    MimeTypes.isVideo(mimeType) -> TrackType.VIDEO
    MimeTypes.isAudio(mimeType) -> TrackType.AUDIO
    else -> TrackType.OTHER
}
