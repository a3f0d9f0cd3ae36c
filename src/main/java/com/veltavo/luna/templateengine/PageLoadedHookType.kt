/*
 * Enumerates four hook kinds: show, alias, URL and playlist player.
 */
package com.veltavo.luna.templateengine

enum class PageLoadedHookType {
    SHOW,
    ALIAS,
    URL,
    PLAYLIST_PLAYER
}
