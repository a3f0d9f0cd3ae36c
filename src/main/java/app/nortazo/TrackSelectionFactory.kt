/*
 * Declares how track selection popups are built: setViews supplies the parent and the optional
 * anchor buttons, and each create method returns a view for its button, or null.
 */
package app.nortazo

import android.view.View
import android.view.ViewGroup

interface TrackSelectionFactory {
    interface TrackViewFactory {
        fun create(title: String, parent: ViewGroup, button: View): TrackSelectionView2
    }

    interface CombinedViewFactory {
        fun create(parent: ViewGroup, button: View): TrackSelectionView
    }

    fun setViews(parent: ViewGroup, audioButton: View?, subtitleButton: View?, combinedButton: View?, captionButton: View?)

    fun createCombinedView(): TrackSelectionView?

    fun createAudioView(): TrackSelectionView2?

    fun createCaptionView(): TrackSelectionView2?

    fun createSubtitleView(): TrackSelectionView2?
}
