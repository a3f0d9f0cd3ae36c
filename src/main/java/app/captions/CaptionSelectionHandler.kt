/*
 * Declares the contract for caption selection: enable state, visibility, languages and selection
 * kind go in; a toggle view and a list view are attached together; caption picks, scrolls and
 * dismissals come out as streams.
 */
package app.captions

import app.selection.SelectionKind
import app.nortazo.TrackSelectionView2 as SingleTrackSelectionView
import io.reactivex.Observable
import track.Track as MediaTrack

interface CaptionSelectionHandler {
    fun setCaptionsEnabled(enabled: Boolean)
    fun setCaptionLanguages(preferredLanguages: List<String>)
    fun setSelectionKind(selectionKind: SelectionKind)
    fun attachToggleAndSelectionViews(toggleView: SingleTrackSelectionView, selectionView: SingleTrackSelectionView)
    fun observeCaptionSelection(): Observable<MediaTrack.CaptionTrack>
    fun release()
    fun observeDismissed(): Observable<Unit>
    fun observeListScroll(): Observable<Unit>
    fun setCaptionsVisible(enabled: Boolean)
    fun hideCaptionView()
}
