/*
 * Swaps every URLSpan in the builder for a ClickableSpan over the same range and flags. The new
 * span reports the link's URL to a callback and then lets the original span open it.
 */
package app.binders

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

fun SpannableStringBuilder.handleLinkClicks(
    onLinkTappedAction: (url: String) -> Unit
) {
    val spans = this.getSpans(0, this.length, URLSpan::class.java)
    for (urlSpan in spans) {
        val start = this.getSpanStart(urlSpan)
        val end = this.getSpanEnd(urlSpan)
        val flags = this.getSpanFlags(urlSpan)

        val customSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = urlSpan.url
                onLinkTappedAction(url)
                urlSpan.onClick(widget) // let Android handle navigation
            }
        }
        // Removing the URLSpan leaves the wrapper as the only click handler on that range.
        this.setSpan(customSpan, start, end, flags)
        // REMOVE original span to prevent intercepting
        this.removeSpan(urlSpan)
    }
}
