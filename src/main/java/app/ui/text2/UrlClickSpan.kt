/*
 * Clickable span that hands the wrapped URLSpan's url to UrlOpener with the stored context when
 * tapped.
 */
package app.ui.text2

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import b.UrlOpener

class UrlClickSpan(private val context: Context, private val urlSpan: URLSpan) : ClickableSpan() {

    override fun onClick(view: View) {
        UrlOpener.open(context, urlSpan.url)
    }
}
