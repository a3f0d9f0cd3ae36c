package player.model

import app.media.MediaItem as MediaItem2

interface PlayerQueue {
    /**
     * index defaults to -1 when not given, as it does for addAllItems.
     */
    fun addItem(item: MediaItem2, index: Int = -1)
    fun addAllItems(items: List<MediaItem2>, index: Int = -1)
    fun isPlaying2(): Boolean

    /**
     * Returns null when there is no current item.
     */
    fun getCurrentItem(): MediaItem2?

    /**
     * Changes the playing item to the next one.
     * @param source source of change
     * @param reason reason for PlayNext action
     */
    fun playNext(source: ChangeSource = ChangeSource.USER, reason: NextItemReason = NextItemReason.UNKNOWN)
}
