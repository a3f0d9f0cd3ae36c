/*
 * Extension helpers for Android views and fragments. They cover finding the ViewPager2 page
 * fragment, loading a video-frame thumbnail with Glide, moving the caret, removing link underlines
 * and showing a snackbar. Each helper stands alone and shares no state.
 */
package com.cytario.teide.resources.extensions

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.cytario.teide.resources.ErrorDrawables
import com.cytario.teide.resources.PlaceholderDrawables
import timber.log.Timber

/**
 * Looks up the fragment by the "f" plus item id tag that FragmentStateAdapter uses, so this finds
 * the page only when item ids equal positions; otherwise it returns null.
 */
fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager): Fragment?
    = fragmentManager.findFragmentByTag("f$currentItem")

fun ImageView.loadVideoFrameThumbnail(url: String) {
    Glide.with(context).asBitmap().load(url)
        .apply(RequestOptions().frame(1000000L)) // one second into video
        .placeholder(PlaceholderDrawables.primary)
        .error(ErrorDrawables.primary)
        .into(this)
}

fun EditText.placeCursorEnd() {
    // Places the caret after the last character; on empty text that is position 0.
    setSelection(text.length)
}

fun TextView.removeLinksUnderline() {
    // The copy gets the new spans, and the last line assigns it back because changes to the copy
    // alone would not show.
    val spanned = SpannableString(text)
    for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
        // Each replacement span keeps the original url and default link styling, then clears the
        // underline after the default styling is applied.
        val plainSpan = object : URLSpan(span.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spanned.setSpan(
            plainSpan,
            spanned.getSpanStart(span),
            spanned.getSpanEnd(span),
            0
        )
    }
    text = spanned
}

fun View.showSnackBar(text: CharSequence, duration: Int = 3000) {
    try {
        // A duration in milliseconds is accepted in place of the LENGTH constants. Failures such
        // as having no suitable parent view are logged rather than thrown.
        Snackbar.make(this, text, duration).show()
    } catch (e: Exception) { Timber.e(e) }
}
