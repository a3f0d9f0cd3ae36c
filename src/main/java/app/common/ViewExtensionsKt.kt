/*
 * Renders HTML into a TextView, loading images through a getter made for that view, and sets an
 * ImageView drawable looked up from a country code.
 */
@file:JvmName("ViewExtensionsKt")
package app.common

import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.country.fromCountryCode
import image.loading.ImageGetterFactory

fun TextView.setHtml(html: String) {
    text = HtmlCompat.fromHtml(
        html,
        HtmlCompat.FROM_HTML_MODE_LEGACY,
        ImageGetterFactory.createImageGetter(this),
        null
    )
}

/**
 * A null name, or a null result from fromCountryCode, leaves the current image unchanged.
 */
fun ImageView.setImageFromName(name: String?) {
    name
        ?.let { it.fromCountryCode() }
        ?.let { setImageResource(it) }
}
