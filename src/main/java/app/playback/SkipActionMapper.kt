/*
 * Maps each player control action to its playback event through an extension function that can
 * only be called with this object in scope. The when must cover every action because it is the
 * returned value.
 */
package app.playback

import app.ads.overlay.PlayerControlsDispatcher
import playnext.PlaybackEvent

internal object SkipActionMapper {

    /**
     * Call it inside with(SkipActionMapper) or after importing map, for example action.map().
     */
    fun PlayerControlsDispatcher.Action.map(): PlaybackEvent {
        return when (this) {
            PlayerControlsDispatcher.Action.PlayPauseToggle -> PlaybackEvent.PlayPauseToggle
            PlayerControlsDispatcher.Action.PlayingToggle -> PlaybackEvent.PlayingToggle
            PlayerControlsDispatcher.Action.PlaybackToggle -> PlaybackEvent.PlaybackToggle
            is PlayerControlsDispatcher.Action.FastForward -> PlaybackEvent.FastForward
            is PlayerControlsDispatcher.Action.Rewind -> PlaybackEvent.Rewind
            is PlayerControlsDispatcher.Action.Scrub -> PlaybackEvent.Scrub
            // The FastForward, Rewind and Scrub cases above match by type alone, so any data they
            // carry is lost.
            PlayerControlsDispatcher.Action.GoLive -> PlaybackEvent.GoLive
            PlayerControlsDispatcher.Action.Reset -> PlaybackEvent.Reset
            PlayerControlsDispatcher.Action.Next -> PlaybackEvent.Next
            PlayerControlsDispatcher.Action.Mute -> PlaybackEvent.Mute
            PlayerControlsDispatcher.Action.SeekEnd -> PlaybackEvent.SeekEnd
            PlayerControlsDispatcher.Action.Previous -> PlaybackEvent.Previous
            PlayerControlsDispatcher.Action.Stop -> PlaybackEvent.Stop
            is PlayerControlsDispatcher.Action.SkipTo -> when (type) {
                PlayerControlsDispatcher.SkipType.SKIP_INTRO -> PlaybackEvent.SkipIntro
                PlayerControlsDispatcher.SkipType.SKIP_RECAP -> PlaybackEvent.SkipRecap
                else -> PlaybackEvent.Skip
            }
        }
    }
}
