/*
 * Single-method contract through which the video holders receive a ContentItem.Video.
 */
package app.watch.holders

import app.video.ContentItem

fun interface ItemBinder {
    fun bind(item: ContentItem.Video)
}
