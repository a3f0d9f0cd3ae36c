package app.cast.tracks

import app.cast7.CastTrack
import io.reactivex.Observable as s_2

/**
 * Exposes cast tracks and the current selection as streams, and lets callers pick a track by code.
 */
interface CastTrackSource {
    fun getSelectedTrack2(): s_2<CastTrack?>
    fun selectTrack2(code: String?, force: Boolean)
    fun getTracks2(): s_2<List<CastTrack?>?>
}
