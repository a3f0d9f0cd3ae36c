package app.collection

import track.Track

/**
 * A set hasAccessibilityFeatures means closed captions. Otherwise the track is treated as subtitles.
 */
fun Track.CaptionTrack.toCaptionType(): CaptionType =
    if (hasAccessibilityFeatures) {
        CaptionType.CLOSED_CAPTIONS
    } else {
        CaptionType.SUBTITLES
    }
