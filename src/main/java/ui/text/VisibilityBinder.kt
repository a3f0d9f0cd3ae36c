package ui.text

import android.view.View
import android.widget.TextView
import app.country.toHtmlSpanned

/**
 * Binds a text that may carry HTML links to a TextView: the view shows it, or is hidden when there
 * is no text.
 */
object VisibilityBinder {
    @JvmStatic
    fun bindText(view: TextView, text: String?) {
        view.text = text?.toHtmlSpanned()
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
