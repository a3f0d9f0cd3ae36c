/*
 * Abstraction for fetching Sonic playback for a video or a channel. Each call returns a Flowable,
 * of which SonicPlaybackSource uses only the first response.
 */
package app.playback3

import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import io.reactivex.Flowable

interface PlaybackResolver {
    fun fetchVideoPlayback(playbackInfo: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3>
    fun fetchChannelPlayback(playbackInfo: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3>
}
