/*
 * Implements PlaybackResolver by handing video and channel playback info unchanged to the Sonic
 * repository and returning its Flowable of V3 responses.
 */
package app.usecase2

import app.clientconfig.SonicRepository
import app.playback3.PlaybackResolver
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import io.reactivex.Flowable

internal class PlaybackInfoRepository(private val sonicRepository: SonicRepository): PlaybackResolver {

    /**
     * Nothing is cached, retried or mapped here, so every emission and error comes straight from
     * the repository.
     */
    override fun fetchVideoPlayback(playbackInfo: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3> {
        return sonicRepository.getVideoPlayback(playbackInfo)
    }

    override fun fetchChannelPlayback(playbackInfo: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3> {
        return sonicRepository.getChannelPlayback(playbackInfo)
    }
}
