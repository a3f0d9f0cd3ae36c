package app.cast.tracks2

import app.cast.RemoteMediaController
import app.cast4.CastSessionController
import app.cast7.CastTrack
import cast.support.CastTrackController
import cast.support.SchedulerProvider
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.MediaTrack
import io.reactivex.Observable

class CastTrackRepository(
    sessionManager: SessionManager,
    statusHandler: RemoteMediaController,
    castEventsCoordinator: CastSessionController,
    schedulerProvider: SchedulerProvider
) : CastTrackController(
    sessionManager,
    castEventsCoordinator,
    statusHandler,
    schedulerProvider
), CastTrackSource {

    /**
     * A null language becomes an empty string, and a null name falls back to the display name looked
     * up from that same language.
     */
    override fun toCastTrack(track: MediaTrack): CastTrack {
        return CastTrack(
            track.language ?: "",
            track.name ?: getLanguageDisplayName(track.language ?: ""),
            isClosedCaptionTrack(track)
        )
    }

    /**
     * Any one match is enough: the captions subtype, either CEA-608 or CEA-708 MIME string, or a
     * role list containing "caption". A null role list counts as no match.
     */
    private fun isClosedCaptionTrack(track: MediaTrack): Boolean {
        return track.subtype == com.google.android.gms.cast.MediaTrack.SUBTYPE_CAPTIONS
                || track.contentType == "application/cea-608"
                || track.contentType == "application/cea-708"
                || track.roles?.contains("caption") ?: false
    }

    /**
     * Both checks must pass. A null languageCode matches only a track whose language is also null, and
     * a caption track never matches when hasAccessibilityFeatures is false.
     */
    override fun matchesTrack(track: MediaTrack, languageCode: String?, hasAccessibilityFeatures: Boolean): Boolean {
        return track.language == languageCode &&
                hasAccessibilityFeatures == isClosedCaptionTrack(track)
    }

    override fun selectTrack(
        languageCode: String?,
        hasAccessibilityFeatures: Boolean
    ) {
        selectLanguageTrack(languageCode, hasAccessibilityFeatures)
    }

    override fun isTextTrack(track: MediaTrack): Boolean {
        return track.type == com.google.android.gms.cast.MediaTrack.TYPE_TEXT
    }

    /**
     * Each read wraps the publisher again, so subscribers only see a list when it differs from the
     * previous one.
     */
    override val tracks: Observable<List<CastTrack>>
        get() = getTracksSubject().distinctUntilChanged()

    override val selectedTrack: Observable<CastTrack>
        get() = getSelectedTrackSubject().distinctUntilChanged()
}
