/*
 * Declares the player surface the app drives: playback and seek commands, fullscreen handling
 * inherited from FullscreenController, visibility of the controls and the ad overlay, and many
 * observable streams. Most streams emit Event.EVENT as a bare signal. A few carry strings,
 * positions, durations or the play-when-ready flag.
 */
package app.player5

import app.media.MediaItem as MediaItem2
import app.timeline.PlaybackEventSource
import com.veltavo.playerview.PlayerViewAttributes
import io.reactivex.Observable
import player.model.FullscreenController
import player.model.PlaybackAction

interface PlayerControls : FullscreenController, PlaybackEventSource {

    val attributes: PlayerViewAttributes

    val fullscreenButtonClickObservable: Observable<PlaybackAction>

    val fullscreenModeObservable: Observable<PlaybackAction>

    /**
     * No unit is given for position here, while seekTo below takes milliseconds.
     */
    fun seekToPosition(position: Long)

    fun pausePlayback()

    fun startPlayback()

    fun seekTo(positionMs: Long)

    val contentTitle: Observable<String>

    val currentAdTitle: Observable<String>

    fun setVolumeLevel(level: Int)

    fun observeAdEnded(): Observable<Event.EVENT>

    fun observeSkipEvents(): Observable<Event.EVENT>

    /**
     * The speed is an Int, so a fractional rate cannot be passed through this call.
     */
    fun setPlaybackSpeed(speed: Int)

    fun observeFullscreenEvents(): Observable<Event.EVENT>

    fun observeStatusText(): Observable<String>

    fun observeCastEvents(): Observable<Event.EVENT>

    fun showAdOverlay()

    fun observeBufferingEnd(): Observable<Event.EVENT>

    fun observeTimeline(): Observable<String>

    fun observeAdStarted(): Observable<Event.EVENT>

    fun hideAdOverlay()

    fun observeSubtitles(): Observable<Event.EVENT>

    fun observeResume(): Observable<Event.EVENT>

    fun phase(): Observable<Event.EVENT>

    fun observeSeekForward(): Observable<Event.EVENT>

    fun observeErrorText(): Observable<String>

    fun observeSeekBackward(): Observable<Event.EVENT>

    fun observeLoadingEnd(): Observable<Event.EVENT>

    fun observePosition(): Observable<Long>

    fun resetControlsHideTimer()

    fun observePlaybackEnded(): Observable<Event.EVENT>

    fun observePlayerDuration(): Observable<Long>

    fun observeVolume(): Observable<Event.EVENT>

    fun observeLoadingStart(): Observable<Event.EVENT>

    fun observePlayWhenReady(): Observable<Boolean>

    fun restorePlayer()

    /**
     * When a caller omits mode, the call passes 6.
     */
    fun toggleFullscreen(mode: Int = 6)

    fun releasePlayer()

    fun observeMute(): Observable<Event.EVENT>

    fun observeDurationChanges(): Observable<Long>

    fun observeSeekEvents(): Observable<Event.EVENT>

    fun observePause(): Observable<Event.EVENT>

    fun observeCaption(): Observable<String>

    fun observeQualityChanges(): Observable<Event.EVENT>

    fun observeTitle(): Observable<String>

    /**
     * A synchronous snapshot, unlike the observable streams around it.
     */
    val isPlaying: Boolean

    fun observeBuffering2(): Observable<Event.EVENT>

    fun observePlayingState(): Observable<Event.EVENT>

    fun hideControls()

    fun observeAdBreakStarted(): Observable<Event.EVENT>

    fun setContentTitle(title: String)

    fun showControls()

    /**
     * Takes the same MediaItem Metadata type that CastPlayerEvents.observeCastSession emits.
     */
    fun setAdState(adState: MediaItem2.Metadata)
}
