/*
 * Contract for a view that lists audio and caption tracks, accepts selections pushed in from
 * outside, and reports user picks, dismissals and scrolling as Rx streams.
 */
package app.nortazo

import io.reactivex.Observable

interface TrackSelectionView {
    fun setAudioTracks(tracks: List<TrackViewModel>)
    fun setCaptionTracks(tracks: List<TrackViewModel>)
    fun selectAudioTrack(track: TrackViewModel, fromUser: Boolean)
    fun selectCaptionTrack(track: TrackViewModel, fromUser: Boolean)
    fun audioSelectionEvents(): Observable<TrackViewModel>
    fun captionSelectionEvents(): Observable<Pair<TrackViewModel, Boolean>>
    fun dismissEvents(): Observable<Unit>
    fun scrollStateEvents(): Observable<Unit>
    fun show()
    fun dismiss()
}
