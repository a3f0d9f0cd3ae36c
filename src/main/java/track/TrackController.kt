/*
 * Declares the track operations the player uses: setting preferred audio and text languages,
 * toggling captions, and reading the selected or available tracks of a type.
 */
package track

import com.google.android.exoplayer2.trackselection.TrackSelectionArray

interface TrackController {
    fun setPreferredAudioLanguage2(language: String?)
    fun setCaptionsEnabled(enabled: Boolean)
    fun getSelectedTrack(
        type: Track.TrackType,
        trackSelectionArray: TrackSelectionArray,
        useManifestLabels: Boolean,
    ): Track?

    fun setPreferredTextLanguage2(
        language: String?,
        hasAccessibilityFeatures: Boolean,
    )

    fun getTracks(
        type: Track.TrackType,
        useManifestLabels: Boolean,
    ): List<Track>
}
