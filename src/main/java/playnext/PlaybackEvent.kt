/*
 * Defines a closed set of playback events as singleton objects, so a when over PlaybackEvent can
 * cover every case without an else branch. There are sixteen player state changes and sixteen
 * control actions.
 */
package playnext

sealed class PlaybackEvent {

    /**
     * These sixteen objects report lifecycle, buffering, seek, ad break, completion and mute
     * changes. Each is a single instance, so equality is identity.
     */
    object Idle : PlaybackEvent()
    object Loading : PlaybackEvent()
    object Ready : PlaybackEvent()
    object Playing : PlaybackEvent()
    object Paused : PlaybackEvent()
    object BufferingStarted : PlaybackEvent()
    object BufferingEnded : PlaybackEvent()
    object SeekStarted : PlaybackEvent()
    object SeekEnded : PlaybackEvent()
    object AdBreakStarted : PlaybackEvent()
    object AdBreakEnded : PlaybackEvent()
    object Completed : PlaybackEvent()
    object Stopped : PlaybackEvent()
    object Released : PlaybackEvent()
    object Muted : PlaybackEvent()
    object Unmuted : PlaybackEvent()

    // The player controls' actions, as PlayerControlsDispatcher publishes them (SkipActionMapper).
    object PlayPauseToggle : PlaybackEvent()
    object PlayingToggle : PlaybackEvent()
    object PlaybackToggle : PlaybackEvent()
    object FastForward : PlaybackEvent()
    object Rewind : PlaybackEvent()
    object Scrub : PlaybackEvent()
    object GoLive : PlaybackEvent()
    object Reset : PlaybackEvent()
    object Next : PlaybackEvent()
    object Mute : PlaybackEvent()
    object SeekEnd : PlaybackEvent()
    object Previous : PlaybackEvent()
    object Stop : PlaybackEvent()
    object SkipIntro : PlaybackEvent()
    object SkipRecap : PlaybackEvent()
    object Skip : PlaybackEvent()
}
