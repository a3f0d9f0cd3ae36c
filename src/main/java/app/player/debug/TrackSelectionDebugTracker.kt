package app.player.debug

import debugoverlay.DebugInfoStore
import debugoverlay.DebugOverlayConfig
import debugoverlay.PlayerDebugViewManager
import io.reactivex.disposables.CompositeDisposable
import player.model.TrackChange
import track.Track
import track.TrackSelectionController

/**
 * Mirrors audio and caption track state into the debug info store while the debug overlay is
 * enabled. start listens for overlay EnableState events. On enable, subscribeToTracks opens three
 * streams: the available-track lists, the current audio track, and the current caption track
 * paired with the caption enabled flag. On disable, those streams are cleared. Each stream writes
 * a readable string under its own key. release clears both the overlay listener and the track
 * streams.
 */
class TrackSelectionDebugTracker(
    private val audioTrackManager: TrackSelectionController,
    private val captionTrackManager: TrackSelectionController,
    private val extraDebugInfoHelper: DebugInfoStore,
    private val playerDebugViewManager: PlayerDebugViewManager
) : DebugLifecycle {
    /**
     * Holds the overlay-config subscription from start until release.
     */
    private val playbackDisposables = CompositeDisposable()
    /**
     * Holds only the track streams, which are cleared on disable without touching the config
     * listener.
     */
    private val trackDisposables = CompositeDisposable()

    override fun start() {
        playbackDisposables.add(
            playerDebugViewManager.getInfoEvents()
                .filter { it is DebugOverlayConfig.EnableState }
                .subscribe(::onEnabledChanged)
        )
    }

    private fun onEnabledChanged(event: DebugOverlayConfig) {
        // The cast cannot fail because start filters the stream down to EnableState.
        val enabled = (event as DebugOverlayConfig.EnableState).enabled
        subscribeToTracks(enabled)
    }

    private fun subscribeToTracks(enabled: Boolean) {
        if (enabled) {
            trackDisposables.addAll(
                captionTrackManager.tracksSubject
                    .mergeWith(audioTrackManager.tracksSubject)
                    .filter(List<Track>::isNotEmpty)
                    .subscribe(::reportAvailableTracks),
                audioTrackManager.currentTrackSubject
                    .subscribe(::reportAudioTrack),
                captionTrackManager.currentTrackSubject
                    .withLatestFrom(
                        captionTrackManager.isEnabled,
                        ::toSelectedTrack
                    )
                    .subscribe(::reportCaptionTrack)
            )
        } else {
            trackDisposables.clear()
        }
    }

    private fun toSelectedTrack(
        track: TrackChange<Track>,
        isEnabled: TrackChange<Boolean>
    ): SelectedTrack = SelectedTrack(track.value, isEnabled.value)

    private fun reportAudioTrack(trackChange: TrackChange<Track>) {
        // Values that are not audio tracks are ignored, so only Track.AudioTrack values are
        // written.
        if (trackChange.value is Track.AudioTrack) {
            extraDebugInfoHelper.update(
                TAG_SELECTED_AUDIO, DebugValue.Plain(trackChange.toString())
            )
        }
    }

    private fun reportCaptionTrack(selected: SelectedTrack) {
        // When captions are disabled, the fixed text replaces the track description under the same
        // key.
        if (selected.track is Track.CaptionTrack) {
            extraDebugInfoHelper.update(
                TAG_SELECTED_CAPTION,
                DebugValue.Plain(
                    if (selected.enabled) selected.track.toString() else "Caption is disabled"
                )
            )
        }
    }

    private fun reportAvailableTracks(tracks: List<Track>) {
        if (tracks.isNotEmpty()) {
            // The key depends only on the first element: a list headed by an AudioTrack goes to
            // AvailableAudios, and any other list goes to AvailableCaptions.
            val key = if (tracks.first() is Track.AudioTrack) {
                TAG_AUDIOS
            } else {
                TAG_CAPTIONS
            }
            // Every entry is followed by a comma and a space, so tracks (en, English) and (fr,
            // French) give "(en, English), (fr, French), " with a trailing separator.
            val commaSeparatedCodes = buildString {
                tracks.forEach { track ->
                    append("(%s, %s), ".format(track.languageCode, track.title))
                }
            }
            extraDebugInfoHelper.update(key, DebugValue.Plain(commaSeparatedCodes))
        }
    }

    override fun release() {
        playbackDisposables.clear()
        trackDisposables.clear()
    }

    private companion object {
        private const val TAG_AUDIOS = "AvailableAudios"
        private const val TAG_CAPTIONS = "AvailableCaptions"
        private const val TAG_SELECTED_AUDIO = "SelectedAudioTrack"
        private const val TAG_SELECTED_CAPTION = "SelectedCaptionTrack"
    }
}
