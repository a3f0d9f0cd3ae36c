/*
 * Contract for opening a page from a ContentItem.Link target.
 */
package app.watch.holders

import app.video.ContentItem

interface DetailsNavigator {
    fun openPage(page: ContentItem.Link)
}
