/*
 * Drives caption track selection for both the local player and cast, on top of TrackManagerBase.
 * The base class is given the CAPTION type and the shared selector objects. This class supplies
 * the four observables that feed track lists and current selections from PlayerSession and
 * CastControls. It also applies a chosen track to either side. Every selection, explicit enable
 * change and unlocked forced change also writes the enabled flag to LocaleProvider. The last two
 * then emit a TrackChange on the isEnabled stream, so observers and the stored flag stay in step.
 */
package caption

import cast4.CastControls
import app.cast7.CastTrack
import app.player6.PlayerSession
import app.playback.LocaleProvider
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable
import player.model.TrackChange
import track.Track
import track.TrackController
import track.TrackLabelFormatter
import track.TrackManagerBase
import track.TrackSelector2

/**
 * [TrackManagerBase] for handling caption selecting, from the local exo player
 * or Google Cast devices. Additionally handles saving and loading the caption
 * 'isEnabled' flag.
 */
internal class CaptionTrackController(
    private val exoPlayerWrapper: PlayerSession,
    private val castManager: CastControls,
    private val exoPlayerTrackSelector: TrackController,
    private val captionManagerWrapper: LocaleProvider,
    trackSelector: TrackSelector2,
    trackHelper: TrackLabelFormatter
) : TrackManagerBase(
    Track.TrackType.CAPTION,
    castManager,
    trackSelector,
    exoPlayerTrackSelector,
    trackHelper
) {

    // Stores the caption enabled flag along with the selection
    override fun selectTrack(
        track: Track,
        userSelected: Boolean,
        fromCastingWinner: Boolean
    ) {
        // Passing null when the selection is not user-made means a non-user pick never forwards a
        // language code here.
        castManager.selectDevice(if (userSelected) track.languageCode else null)

        // The flag is stored before delegating, so it already holds the new value while the base
        // selection runs.
        captionManagerWrapper.setEnabled(userSelected)
        super.selectTrack(track, userSelected, fromCastingWinner)
    }

    override fun getExoPlayerTracksObservable(): Observable<TrackGroupArray> =
        exoPlayerWrapper.observeTrackGroups()

    override fun getExoPlayerSelectedTrackObservable(): Observable<TrackSelectionArray> =
        exoPlayerWrapper.observeTrackSelections()

    override fun getCastTracksObservable(): Observable<List<CastTrack>> = castManager.getCastDevices()

    override fun getCastSelectedTrackObservable(): Observable<CastTrack> = castManager.getNextVideo()

    /**
     * A disabled track sends a null language but still sends the accessibility flag.
     */
    override fun selectCastTrack(
        track: Track,
        enabled: Boolean
    ) = castManager.queueVideo(
        if (enabled) track.languageCode else null,
        track.hasAccessibilityFeatures
    )

    /**
     * The preferred language is set even when captions are being disabled, so re-enabling later
     * restores the same track.
     */
    override fun selectLocalTrack(
        track: Track,
        enabled: Boolean
    ) {
        exoPlayerTrackSelector.setPreferredTextLanguage2(
            track.languageCode,
            track.hasAccessibilityFeatures
        )
        // This runs after the language preference, so enabling never shows captions in the
        // previous language first.
        exoPlayerTrackSelector.setCaptionsEnabled(enabled)
    }

    /**
     * Persists the flag and then publishes it, with false as the second TrackChange value.
     */
    override fun setEnabled(enabled: Boolean) {
        captionManagerWrapper.setEnabled(enabled)
        isEnabled().onNext(TrackChange(enabled, false))
    }

    /**
     * Calls made while started are dropped entirely, with no emission.
     */
    override fun setForced(forced: Boolean) {
        // Nothing is forced while the selection is locked
        if (isStarted()) {
            return
        }

        super.setForced(forced)
        // The stored flag is re-read rather than taken from the argument, so the emitted state
        // reflects persistence, not the forced value.
        isEnabled().onNext(TrackChange(captionManagerWrapper.isEnabled, false))
    }
}
