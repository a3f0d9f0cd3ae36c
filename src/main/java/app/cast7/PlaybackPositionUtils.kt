/*
 * Yields the stored millisecond offset for Vod, and null for Idle and Beginning.
 */
package app.cast7

val PlaybackPosition.lastCastPositionOrNull get() = (this as? PlaybackPosition.Vod)?.lastCastPositionMs
