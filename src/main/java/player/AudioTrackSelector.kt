/*
 * Connects audio track handling in TrackManagerBase to both a cast session and the local
 * ExoPlayer. The four observable overrides give the base class the track lists and current
 * selections from each side. The select overrides apply a chosen track to the cast controls or the
 * local track controller. selectTrack also sends the language to the cast side before the base
 * selection logic runs.
 */
package player

import app.cast7.CastTrack
import app.player6.PlayerSession
import cast4.CastControls
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable
import track.Track
import track.TrackController
import track.TrackLabelFormatter
import track.TrackManagerBase
import track.TrackSelector2

internal class AudioTrackSelector(
    private val exoPlayerWrapper: PlayerSession,
    private val castManager: CastControls,
    private val exoPlayerTrackSelector: TrackController,
    trackSelector: TrackSelector2,
    trackHelper: TrackLabelFormatter
) : TrackManagerBase(
    Track.TrackType.AUDIO,
    castManager,
    trackSelector,
    exoPlayerTrackSelector,
    trackHelper
) {

    /**
     * The current cast selection comes from the cast controls' current-video stream.
     */
    override fun getCastSelectedTrackObservable(): Observable<CastTrack> {
        return castManager.getCurrentVideo()
    }

    /**
     * The available cast tracks come from the cast controls' queue stream.
     */
    override fun getCastTracksObservable(): Observable<List<CastTrack>> {
        return castManager.getQueue()
    }

    /**
     * Local selections and track groups both come from the player session's observables.
     */
    override fun getExoPlayerSelectedTrackObservable(): Observable<TrackSelectionArray> {
        return exoPlayerWrapper.observeTrackSelections()
    }

    override fun getExoPlayerTracksObservable(): Observable<TrackGroupArray> {
        return exoPlayerWrapper.observeTrackGroups()
    }

    /**
     * Asks the cast controls to load the video that matches the track's language code and
     * accessibility flag.
     */
    override fun selectCastTrack(track: Track, enabled: Boolean) {
        castManager.loadVideo(
            track.languageCode,
            track.hasAccessibilityFeatures
        )
    }

    override fun selectTrack(track: Track, silent: Boolean, userSelected: Boolean) {
        // The cast side is told the language first, then the shared base selection runs for the
        // same track.
        castManager.loadMedia(track.languageCode)
        super.selectTrack(track, silent, userSelected)
    }

    override fun selectLocalTrack(track: Track, enabled: Boolean) {
        // Local selection is applied as a preferred audio language on the track controller, keyed
        // by the track's language code.
        exoPlayerTrackSelector.setPreferredAudioLanguage2(track.languageCode)
    }

}
