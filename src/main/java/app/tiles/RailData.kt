/*
 * Bundles a rail's texts, items and next-page callback, which defaults to doing nothing.
 */
package app.tiles

import app.video.ContentItem

data class RailData(
    val title: String,
    val description: String,
    val collection: String,
    val seeAllLink: String,
    val loadNextPage: () -> Unit = {},
    val models: List<ContentItem>
)
