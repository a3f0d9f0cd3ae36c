/*
 * Maps a Cast SDK AdBreakInfo to a CastAdBreak, taking its playback position and duration, both in
 * milliseconds.
 */
package app.cast.adbreak

import com.google.android.gms.cast.AdBreakInfo as RemoteAdBreak

fun RemoteAdBreak.toCastAdBreak(): CastAdBreak = CastAdBreak(
    startPositionInContentTimeMs = playbackPositionInMs,
    duration = durationInMs,
)
