/*
 * Small binding helpers that turn view-model flags into enabled, checked and visible state. They
 * also style text with bold or underline spans and with a sized, tinted leading icon.
 */
@file:JvmName("ViewExtensionsKt")
package ui.binding

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.country.setSpanSafely
import app.ui.models.ColorRes
import app.ui.models.DimenRes
import app.ui.models.DrawableRes
import app.ui.models.StringRes
import visibility.VisibilityBinder

fun Button.setButtonEnabled(isFilled: Boolean, isValid: Boolean, isBusy: Boolean) {
    isEnabled = isFilled && isValid && !isBusy
}

fun CheckBox.setCheckBoxState(isSelected: Boolean, isLocked: Boolean, isDisabled: Boolean) {
    // A locked box is always checked and disabled. For example, selected false and locked true
    // gives checked true and enabled false.
    isChecked = isSelected || isLocked
    isEnabled = !isLocked && !isDisabled
}

fun TextView.setLeadingBoldText(leadingText: String, dateText: String) {
    val spannable = SpannableString("$leadingText $dateText")
    // Bold covers only the leading text, not the joining space or the date text.
    spannable.setSpanSafely(StyleSpan(Typeface.BOLD), 0, leadingText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
}

fun TextView.setTextWithIcon(hasContent: Boolean, isAlternate: Boolean) {
    // The view is shown when there is content or in alternate mode. The alternate flag also picks
    // the unchecked icon and the optional label.
    VisibilityBinder.setVisible(this, hasContent || isAlternate)

    val iconRes = if (isAlternate) {
        DrawableRes.uncheckedIcon
    } else {
        DrawableRes.checkedIcon
    }

    val drawable = ContextCompat.getDrawable(context, iconRes)
    val iconSize = resources.getDimensionPixelSize(DimenRes.iconSize)
    drawable?.apply {
        // Bounds must be set by hand because setCompoundDrawables draws with the bounds the
        // drawable already has. If no drawable is found, the existing compound drawable stays.
        setBounds(0, 0, iconSize, iconSize)
        setTint(ContextCompat.getColor(context, ColorRes.iconTint))
        setCompoundDrawables(this, null, null, null)
    }

    compoundDrawablePadding = resources.getDimension(DimenRes.iconPadding).toInt()

    text = context.getString(
        if (isAlternate) {
            StringRes.labelOptional
        } else {
            StringRes.labelRequired
        }
    )
}

fun TextView.setUnderlinedText(termsText: String) {
    SpannableString(termsText).apply {
        setSpanSafely(UnderlineSpan(), 0, termsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }.also { text = it }
}

fun ImageView.setImageVisible(visible: Boolean) {
    // False clears the image but leaves the view's visibility unchanged.
    setImageDrawable(if (visible) ContextCompat.getDrawable(context, DrawableRes.infoIcon) else null)
}
