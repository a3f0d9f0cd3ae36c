/*
 * Four named view modes with no fields or behaviour of their own.
 */
package app.tiles

enum class ViewMode {
    LIVE_RACE, INFO, SIMPLE_LANDSCAPE, PLAYBACK
}
