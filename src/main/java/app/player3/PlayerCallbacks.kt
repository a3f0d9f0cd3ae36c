/*
 * Declares the callbacks that a player UI implements: playback start, stop and end, release,
 * control visibility, and attaching a player. That player must be a state source, a queue and an
 * event source at the same time. The nested NextUpListener covers the next-up panel's content,
 * countdown and outcomes.
 */
package app.player3

import android.view.View
import playermodel.PlayerEventSource as PlaybackController
import player.model.PlayerQueue
import player.model.PlayerStateSource

interface PlayerCallbacks {
    fun onPlaybackStarted()
    fun onPlaybackStopped()
    fun onPlaybackEnded()
    fun release()

    fun <V> attachPlayer(player: V) where V : PlayerStateSource, V : PlayerQueue, V : PlaybackController

    fun hideControls()
    fun setControlsVisible(view: View, visible: Boolean)

    interface NextUpListener {
        fun setNextTitle(title: String)
        fun setNextSubtitle(subtitle: String)
        fun setNextExtraInfo(extra: String)
        fun setNextThumbnail(thumbnail: String)
        fun showNextUp()
        fun hideNextUp()
        fun updateCountdown(seconds: Int, remainingTimeMs: Long)
        fun onNextUpTimeout()
        fun onNextUpAccepted()
        fun dismiss()
    }
}
