/*
 * Declares the contract for an audio-track picker: preferred languages and a forced flag go in,
 * one selection view is attached and released, and selection, dismissal and scroll come out as
 * streams.
 */
package app.captions

import app.nortazo.TrackSelectionView2 as SingleTrackSelectionView
import io.reactivex.Observable
import track.Track as MediaTrack

interface AudioSelectionHandler {
    fun setAudioLanguages(preferredLanguages: List<String>)
    fun hideSelectionView()
    fun observeAudioSelection(): Observable<MediaTrack.AudioTrack>
    fun setTrackEnabled(enabled: Boolean)
    fun attachSelectionView(selectionView: SingleTrackSelectionView)
    fun release()
    fun observeDismissed(): Observable<Unit>
    fun observeListScroll(): Observable<Unit>
}
