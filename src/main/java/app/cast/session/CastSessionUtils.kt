/*
 * Reads what a cast session is playing as a PlaybackPosition. No loaded content gives Idle, a
 * buffered stream gives Vod with the approximate stream position, a live stream gives Beginning,
 * and any other stream type gives Idle.
 */
package app.cast.session

import app.cast7.PlaybackPosition
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.MediaInfo

fun CastSession.interruptedContentTypeOf(): PlaybackPosition {
    val contentType = this.remoteMediaClient?.mediaStatus?.mediaInfo?.contentId
    if (contentType.isNullOrEmpty()) return PlaybackPosition.Idle

    val currentPosSec = (this.remoteMediaClient?.approximateStreamPosition ?: 0L)
    return when (this.remoteMediaClient?.mediaStatus?.mediaInfo?.streamType) {
        MediaInfo.STREAM_TYPE_BUFFERED -> PlaybackPosition.Vod(currentPosSec)
        MediaInfo.STREAM_TYPE_LIVE -> PlaybackPosition.Beginning
        else -> PlaybackPosition.Idle
    }
}
