/*
 * Lets the list differ match videos by id and compare contents by equality. Any pair that isn't
 * two videos never counts as the same item.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil
import app.video.ContentItem

class ItemDiffCallback : DiffUtil.ItemCallback<ContentItem>() {
    override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean =
        oldItem == newItem


    override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean =
        if (oldItem is ContentItem.Video && newItem is ContentItem.Video) {
            oldItem.id == newItem.id
        } else false


}
