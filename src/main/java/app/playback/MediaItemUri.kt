package app.playback

import android.net.Uri
import app.media.MediaItem

/**
 * The item's content url as a Uri; an item without one gives an empty Uri.
 */
fun MediaItem.toUri(): Uri = Uri.parse(contentUrl.orEmpty())
