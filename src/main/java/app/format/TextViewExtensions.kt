/*
 * Null-tolerant TextView setters that show an empty string instead of null, optionally
 * upper-casing with the device's default locale.
 */
package app.format

import android.widget.TextView
import app.details.TextLabel
import java.util.Locale

fun TextView.setUpperCaseText(string: String?) {
    text = string?.uppercase(Locale.getDefault()) ?: ""
}

fun TextView.setTextOrEmpty(string: String?) {
    text = string ?: ""
}

fun TextView.setLabelText(label: TextLabel?) {
    text = label?.text ?: ""
}
