/*
 * Converts between the popup's TrackViewModel and the player's Track types: id maps to
 * languageCode, label maps to title, and the track type picks AudioTrack or CaptionTrack.
 */
package app.nortazo

import track.Track.AudioTrack
import track.Track.CaptionTrack
import track.Track
import track.Track.TrackType

fun TrackViewModel.toTypedTrack(type: TrackType): Track =
    when (type) {
        TrackType.AUDIO -> AudioTrack(id, label, hasAccessibilityFeatures)
        TrackType.CAPTION -> CaptionTrack(id, label, hasAccessibilityFeatures)
    }

fun Track.toTrackViewModel(): TrackViewModel =
    TrackViewModel(languageCode, title, hasAccessibilityFeatures)
