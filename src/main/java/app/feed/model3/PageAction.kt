/*
 * Models a page action: do nothing, or follow a link Uri.
 */
package app.feed.model3

import android.net.Uri

sealed class PageAction {
    object NoOpAction: PageAction()
    data class URLAction(val link: Uri): PageAction()
}
