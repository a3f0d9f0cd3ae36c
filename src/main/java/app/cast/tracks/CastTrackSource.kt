/*
 * Exposes the selected cast track and the track list as observables, and selects a track by code.
 */
package app.cast.tracks

import app.cast7.CastTrack
import io.reactivex.Observable

interface CastTrackSource {
    fun getSelectedTrack2(): Observable<CastTrack?>
    fun selectTrack2(code: String?, force: Boolean)
    fun getTracks2(): Observable<List<CastTrack?>?>
}
