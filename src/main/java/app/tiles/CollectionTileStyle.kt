/*
 * Enumerates the visual layouts a collection tile can be rendered in.
 */
package app.tiles

enum class CollectionTileStyle {
    LARGE_INFO,
    MEDIUM_INFO,
    SMALL_PLAYBACK,
    CONTINUE_TO_WATCH,
    RACE_TV_BASIC_INFO,
    LIST,
    EXTRA_LARGE,
    SHORTCUTS,
    BASIC_INFO
}
