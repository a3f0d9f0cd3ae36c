/*
 * Callback for being told which media item is now current.
 */
package app.playback2

import app.media.MediaItem as MediaItem2

interface MediaItemListener {
    fun onMediaItemChanged(mediaItem: MediaItem2)
}
