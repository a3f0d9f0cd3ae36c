package app.collection

import track.Track

/**
 * A set accessibilityFlag means closed captions. Otherwise the track is treated as subtitles.
 */
fun Track.CaptionTrack.toCaptionType(): CaptionType =
    if (accessibilityFlag) {
        CaptionType.CLOSED_CAPTIONS
    } else {
        CaptionType.SUBTITLES
    }
