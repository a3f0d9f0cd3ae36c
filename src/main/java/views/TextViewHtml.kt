package views

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible

/** Shows html as styled text; images in it are fetched by imageGetter (none without one). */
fun TextView.withHtml(html: String, imageGetter: Html.ImageGetter? = null) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null)
}

/** Shows this view when visible is true, else removes it from the layout (GONE). */
fun View.withVisible(visible: Boolean) {
    isVisible = visible
}

/** Shows this view when condition is true, else removes it from the layout (GONE). */
fun View.showIf(condition: Boolean) {
    isVisible = condition
}
