package app.cast.adbreak

import cast.ads.RemoteAdBreak

/**
 * Start position and duration are copied unchanged, both in milliseconds.
 */
fun RemoteAdBreak.toCastAdBreak(): CastAdBreak = CastAdBreak(
    startPositionInContentTimeMs = startPositionMs,
    duration = durationMs,
)
