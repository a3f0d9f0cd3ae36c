/*
 * Contract for one track popup and its button: callers push in tracks and the selection, and read
 * selections, dismissals and scrolls as Rx streams.
 */
package app.nortazo

interface TrackSelectionView2 {
    fun show()
    val trackSelections: io.reactivex.Observable<TrackViewModel>
    val dismissEvents: io.reactivex.Observable<Unit>
    val scrollEvents: io.reactivex.Observable<Unit>
    fun dismiss()
    fun setTracks(tracks: List<TrackViewModel>)
    fun showButton()
    fun hideButton()
    fun selectTrack(track: TrackViewModel)
    fun setChecked2(checked: Boolean)
}
