package app.cast.tracks

import app.cast.RemoteMediaController
import app.cast4.CastSessionController
import app.cast7.CastTrack
import cast.support.CastTrackController
import cast.support.SchedulerProvider
import com.google.android.gms.cast.MediaTrack
import io.reactivex.Observable
import com.google.android.gms.cast.framework.SessionManager

class DefaultCastTrackSource(
    sessionManager: SessionManager,
    statusHandler: RemoteMediaController,
    castEventsCoordinator: CastSessionController,
    schedulerProvider: SchedulerProvider,
) : CastTrackController(sessionManager, castEventsCoordinator, statusHandler, schedulerProvider),
    CastTrackSource {
    /**
     * The code falls back to an empty string when null, and the display name then comes from that
     * same code. hasAccessibilityFeatures is always false here.
     */
    override fun toCastTrack(track: MediaTrack): CastTrack {
        return CastTrack(
            (track.language ?: ""),
            track.name
                ?: getLanguageDisplayName(track.language ?: ""),
            hasAccessibilityFeatures = false
        )
    }

    /**
     * Only the code is compared; hasAccessibilityFeatures is ignored, and a null languageCode
     * matches tracks whose code is null.
     */
    override fun matchesTrack(
        track: MediaTrack,
        languageCode: String?,
        hasAccessibilityFeatures: Boolean,
    ): Boolean {
        return track.language == languageCode
    }

    override fun getSelectedTrack2(): Observable<CastTrack?> {
        return getSelectedTrackSubject().hide()
    }

    /**
     * Delegates to the inherited selectLanguageTrack with the same arguments.
     */
    override fun selectTrack2(code: String?, force: Boolean) {
        selectLanguageTrack(code, force)
    }

    /**
     * Tracks of type TYPE_TEXT count as text tracks.
     */
    override fun isTextTrack(track: MediaTrack): Boolean {
        return track.type == MediaTrack.TYPE_TEXT
    }

    override fun getTracks2(): Observable<List<CastTrack?>?> {
        return getTracksSubject().hide() as Observable<List<CastTrack?>?>
    }
}
