/*
 * Adds a stream of checked-state changes to the track selection view contract.
 */
package app.nortazo

interface TrackSelectionControl : TrackSelectionView2 {
    fun observeChecked(): io.reactivex.Observable<Boolean>
}
