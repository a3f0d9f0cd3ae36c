package app.cast.tracks2

import app.cast.RemoteMediaController
import app.cast4.CastSessionController
import app.cast7.CastTrack
import cast.support.CastTrackController
import cast.support.SchedulerProvider
import ck.t_2
import com.google.android.gms.cast.MediaTrack
import io.reactivex.Observable

class CastTrackRepository(
    sessionManager: t_2,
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
     * A null m0() becomes an empty string, and a null o0() falls back to the display name looked
     * up from that same m0() value.
     */
    override fun toCastTrack(track: MediaTrack): CastTrack {
        return CastTrack(
            track.m0() ?: "",
            track.o0() ?: getLanguageDisplayName(track.m0() ?: ""),
            isClosedCaptionTrack(track)
        )
    }

    /**
     * Any one match is enough: the captions subtype, either CEA-608 or CEA-708 MIME string, or a
     * p0() containing "caption". A null p0() counts as no match.
     */
    private fun isClosedCaptionTrack(track: MediaTrack): Boolean {
        return track.q0() == com.google.android.gms.cast.MediaTrack.SUBTYPE_CAPTIONS
                || track.k0() == "application/cea-608"
                || track.k0() == "application/cea-708"
                || track.p0()?.contains("caption") ?: false
    }

    /**
     * Both checks must pass. A null languageCode matches only a track whose m0() is also null, and
     * a caption track never matches when hasAccessibilityFeatures is false.
     */
    override fun isSameTrack(track: MediaTrack, languageCode: String?, hasAccessibilityFeatures: Boolean): Boolean {
        return track.m0() == languageCode &&
                hasAccessibilityFeatures == isClosedCaptionTrack(track)
    }

    override fun selectTrack(
        languageCode: String?,
        hasAccessibilityFeatures: Boolean
    ) {
        selectLanguageTrack(languageCode, hasAccessibilityFeatures)
    }

    override fun isTextTrack(track: MediaTrack): Boolean {
        return track.r0() == com.google.android.gms.cast.MediaTrack.TYPE_TEXT
    }

    /**
     * Each read wraps the publisher again, so subscribers only see a list when it differs from the
     * previous one.
     */
    override val tracks: Observable<List<CastTrack>>
        get() = tracksPublisher.distinctUntilChanged()

    override val selectedTrack: Observable<CastTrack>
        get() = selectedTrackPublisher.distinctUntilChanged()
}
