/*
 * Declares one handler that drives a single view listing both audio and caption tracks, with
 * language, enable and forced setters for both and one attach and release pair.
 */
package app.captions

import app.selection.SelectionKind
import app.nortazo.TrackSelectionView
import io.reactivex.Observable

interface CombinedSelectionHandler {

    fun observeListScroll(): Observable<Unit>
    fun observeDismissed(): Observable<Unit>

    fun setSelectionKind(selectionKind: SelectionKind)

    fun setAudioLanguages(preferredLanguages: List<String>)

    fun setCaptionsEnabled(enabled: Boolean)
    fun setCaptionLanguages(preferredLanguages: List<String>)

    fun hideCombinedView()

    fun releaseView()

    fun setTrackEnabled(enabled: Boolean)

    fun attachSelectionView(selectionView: TrackSelectionView)
}
