/*
 * Holds one selectable track as an id, a display label and an accessibility flag; equality
 * compares all three fields.
 */
package app.nortazo

import app.playback.ResourceHelper
import app.player2.StringIds

private const val NO_LANGUAGE_TAG = "none"

data class TrackViewModel(
        val id: String,
        val label: String,
        val hasAccessibilityFeatures: Boolean = false
) {
    companion object TrackViewModelFactory {
        /**
         * Builds the entry for choosing no track, with the none tag as its id and a localized
         * label.
         */
        fun createNoneTrack(resourcesWrapper: ResourceHelper): TrackViewModel =
                TrackViewModel(
                    NO_LANGUAGE_TAG,
                    resourcesWrapper.getString(StringIds.none_option),
                    false
                    )
    }
}
