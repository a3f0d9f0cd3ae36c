package app.player.debug

import track.Track

/**
 * Pairs a track with an enabled flag, built by toSelectedTrack for caption reporting.
 */
internal data class SelectedTrack(
    val track: Track,
    val enabled: Boolean
)
