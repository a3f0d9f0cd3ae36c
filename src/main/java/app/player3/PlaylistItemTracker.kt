/*
 * Keeps one media id with a flag, so callers can mark the playlist's current item and later ask
 * whether it is still that marked item. syncCurrentItem resets the stored pair whenever the
 * current id changes.
 */
package app.player3

import app.playback2.Playlist
import player.model.PlayerQueue

class PlaylistItemTracker {
    private var lastItemState: Pair<String?, Boolean> = Pair(null, false)

    fun syncCurrentItem(playlist: PlayerQueue) {
        val previousMediaId = lastItemState.first
        val currentMediaId = playlist.getCurrentItem()?.mediaId
        if (previousMediaId != currentMediaId) {
            ((playlist as Playlist)).setReady(playlist.isPlaying2())
            lastItemState = Pair(first = null, second = false)
        }
    }

    fun isCurrentItemFlagged(playlist: PlayerQueue): Boolean =
        lastItemState.first == playlist.getCurrentItem()?.mediaId && lastItemState.second

    fun flagCurrentItem(playlist: PlayerQueue) {
        lastItemState = Pair(playlist.getCurrentItem()?.mediaId, second = true)
    }

    fun clearCurrentItemFlag(playlist: PlayerQueue) {
        lastItemState = Pair(playlist.getCurrentItem()?.mediaId, second = false)
    }
}
