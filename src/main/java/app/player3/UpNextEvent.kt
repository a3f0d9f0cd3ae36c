/*
 * Defines the events the up-next presenter publishes: an idle marker, a dismissal that carries its
 * reason, and a play-next click that carries the item that was playing.
 */
package app.player3

import app.media.MediaItem as MediaItem2

sealed class UpNextEvent {

    enum class DismissType {
        PLAY_NEXT_CLICK,
        COUNTDOWN_END,
        CLOSE_CLICK,
        END_OF_PLAYLIST,
        OTHER
    }

    object Idle : UpNextEvent()

    data class ViewDismissed(
        val dismissType: DismissType
    ) : UpNextEvent()

    data class PlayNextClicked(
        val currentMediaItem: MediaItem2
    ) : UpNextEvent()
}
