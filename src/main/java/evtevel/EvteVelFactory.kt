/*
 * Turns a playback report into a single Completable, sending live playback to the channel report
 * and everything else to the video report on SonicRepository.
 */
package evtevel

import app.clientconfig.SonicRepository
import io.reactivex.Completable

class EvteVelFactory(private val sonicRepository: SonicRepository) {

    fun createReport(
        isLive: Boolean,
        isFirstReport: Boolean,
        mediaId: String,
        channelId: String,
        positionMs: Long
    ): Completable {
        // Live reports ignore mediaId and positionMs, and on-demand reports ignore channelId.
        return if (isLive) {
            sonicRepository.reportChannelPlayback(
                isFirstReport,
                channelId
            )
        } else {
            sonicRepository.reportVideoPlayback(
                isFirstReport,
                mediaId,
                positionMs
            )
        }
    }
}
