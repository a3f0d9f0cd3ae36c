/*
 * Declares the facade a player screen uses to set attributes, languages and caption state, rebuild
 * the selection views, hide or release them and observe one merged dismissal signal.
 */
package app.captions

import app.selection.SelectionKind
import com.veltavo.playerview.PlayerViewAttributes
import io.reactivex.Observable

interface SelectionPresenter {
    fun setPlayerAttributes(playerViewAttributes: PlayerViewAttributes)
    fun setSelectionKind(selectionKind: SelectionKind)
    fun setCaptionsEnabled(captionsEnabled: Boolean)
    fun setAudioLanguages(audioLanguages: List<String>)
    fun setCaptionLanguages(preferredLanguages: List<String>)
    fun refreshSelection()

    fun hideCaptionSelection()
    fun hideAudioSelection()
    fun hideCombinedSelection()

    fun releaseSelections()
    fun observeDismissed() : Observable<Unit>
    fun onCaptionHidden()
}
