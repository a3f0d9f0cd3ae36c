/*
 * Implements CastManager for when casting is unavailable. Commands do nothing except log one fixed
 * debug message. Queries return false or an empty string, and every stream is an empty Observable
 * that completes at once without emitting. Not every member logs. The track streams, isConnected
 * and hasActiveSession return quietly.
 */
package cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import app.cast2.CastState
import app.cast6.CastChannelMessage
import app.cast7.CastConnectionMetadata
import app.cast7.CastContentData
import app.cast7.CastTrack
import cast.playback.CastPlaybackState
import io.reactivex.Observable
import logging.Logger

class NoOpCastManager : CastManager {
    /**
     * Returns without logging, unlike observeMediaItem and observeCastState.
     */
    override fun getSelectedTrack2(): Observable<CastTrack?> =
        Observable.empty()

    override fun getTracks2(): Observable<List<CastTrack?>?> =
        Observable.empty()

    /**
     * Logs on every read and then returns an empty string.
     */
    override val title: String
        get() {
            Logger.logDebug(CAST_DISABLED_MESSAGE)
            return ""
        }

    override fun observeMediaItem(): Observable<CastState> {
        Logger.logDebug(CAST_DISABLED_MESSAGE)
        return Observable.empty()
    }

    override fun accept(extraCustomData: Map<String, Any>) = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun selectTrack(language: String?, automaticSelection: Boolean) = Logger.logDebug(CAST_DISABLED_MESSAGE)

    /**
     * Returns false without logging, whereas isPlayingAd and isPlaying log before returning false.
     */
    override fun isConnected(): Boolean =
        false

    override fun hasActiveSession(): Boolean = false

    override val tracks: Observable<List<CastTrack>>
        get() = Observable.empty()

    override fun connect(connectionMetadata: CastConnectionMetadata?) = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun observeCastState(): Observable<CastPlaybackState> {
        Logger.logDebug(CAST_DISABLED_MESSAGE)
        return Observable.empty()
    }

    override fun isPlayingAd(): Boolean
        {
            Logger.logDebug(CAST_DISABLED_MESSAGE)
            return false
        }

    override fun pause() = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun seekTo(position: Long) = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun stop() = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun isPlaying(): Boolean
        {
            Logger.logDebug(CAST_DISABLED_MESSAGE)
            return false
        }

    override fun selectTrack2(language: String?, automaticSelection: Boolean) = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun bindRouteButton(mediaRouteButton: MediaRouteButton) = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun sendMessage(message: CastChannelMessage) = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun disconnect() = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun loadMedia(castContentData: CastContentData) = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override fun removeFragments(activity: FragmentActivity) = Logger.logDebug(CAST_DISABLED_MESSAGE)

    /**
     * Only logs; there is nothing to release.
     */
    override fun release() = Logger.logDebug(CAST_DISABLED_MESSAGE)

    override val selectedTrack: Observable<CastTrack>
        get() = Observable.empty()

    companion object {
        // The single message logged by every member of this class that logs.
        private const val CAST_DISABLED_MESSAGE = "Cast SDK not available."
    }
}
