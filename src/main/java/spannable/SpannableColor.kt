package spannable

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colours the first occurrence of text within this string; nothing when it does not occur. */
fun SpannableString.setColor(text: String, color: Int) {
    val start = indexOf(text)
    if (start < 0 || text.isEmpty()) return
    setSpan(ForegroundColorSpan(color), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
