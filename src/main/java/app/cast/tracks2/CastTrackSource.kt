/*
 * Exposes cast tracks and the selected track as Observables, plus selection by language and
 * accessibility.
 */
package app.cast.tracks2

import app.cast7.CastTrack
import io.reactivex.Observable

interface CastTrackSource {

    fun selectTrack(
        languageCode: String?,
        hasAccessibilityFeatures: Boolean
    )

    val tracks: Observable<List<CastTrack>>

    val selectedTrack: Observable<CastTrack>
}
