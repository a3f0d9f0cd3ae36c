/*
 * Restyles comment views from simple inputs: the isMainReplying flag, the draft state, the press
 * state and a removed flag. Each function changes only the view it extends, using resources picked
 * from the input. setTextOrRemoved shows either the given span or a grey italic removed label,
 * then applies link styling.
 */
@file:JvmName("CommentViewExtensionsKt")
package app.ui.views

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.chat.state.DraftState
import app.country.setSpanSafely
import app.ui.models.ColorRes
import app.ui.models.DimenRes
import app.ui.models.DrawableRes
import app.ui.models.StringRes
import app.ui2.setLinkStyle
import com.google.android.material.textfield.TextInputLayout

fun ConstraintLayout.setMarginForState(isMainReplying: Boolean) {
    // Non-main replies are indented by twice DimenRes.k plus DimenRes.b; for example, k=16px and
    // b=8px give 40px, versus 16px for main replies.
    val newMargin = if (isMainReplying) {
        this.resources.getDimension(DimenRes.k)
    } else {
        this.resources.getDimension(DimenRes.k) * 2 + this.resources.getDimension(DimenRes.b)
    }
    // Only the first child's left margin changes; an empty layout makes first() throw, and the
    // child must use ConstraintLayout.LayoutParams or the cast fails.
    val layoutParams = this.children.first().layoutParams as ConstraintLayout.LayoutParams
    layoutParams.setMargins(
        newMargin.toInt(),
        layoutParams.topMargin,
        layoutParams.rightMargin,
        layoutParams.bottomMargin
    )
    this.requestLayout()
}

fun TextInputLayout.setEndIcon(isMainReplying: Boolean) {
    val icon = if (isMainReplying) {
        DrawableRes.B
    } else {
        DrawableRes.C
    }
    this.endIconDrawable = ContextCompat.getDrawable(context, icon)
}

/**
 * TextDraft shows the draft text as the hint in ColorRes.b, and EmptyDraft shows the StringRes.t0
 * string in ColorRes.e.
 */
fun TextInputLayout.setHintForState(commentHintTextState: DraftState) {
    when (commentHintTextState) {
        is DraftState.TextDraft -> {
            this.setHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this.context,
                        ColorRes.b
                    )
                )
            )
            this.hint = commentHintTextState.text
        }
        is DraftState.EmptyDraft -> {
            this.setHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this.context,
                        ColorRes.e
                    )
                )
            )
            this.hint = this.resources.getString(StringRes.t0)
        }
    }
}

fun AppCompatImageView.setIconForState(isPressed: Boolean) {
    this.setImageResource(
        if (isPressed) {
            DrawableRes.s
        } else {
            DrawableRes.o
        }
    )
}

fun TextView.setTextOrRemoved(span: Spannable, isRemoved: Boolean) {
    val sp: Spannable = if (isRemoved) {
        buildRemovedLabel()
    } else {
        span
    }
    // The chosen text goes through SpannableString.valueOf, and setLinkStyle runs only after the
    // text is set, so it styles whichever text is shown.
    this.text = SpannableString.valueOf(sp)
    this.setLinkStyle()
}

/**
 * Both spans cover the whole label from 0 to its length, and the exclusive-exclusive flags keep
 * text inserted at either edge unstyled.
 */
private fun TextView.buildRemovedLabel(): SpannableString {
    val removedLabel: String = this.resources.getString(StringRes.T)
    val sp = SpannableString(removedLabel)
    sp.setSpanSafely(ForegroundColorSpan(
        ContextCompat.getColor(
            this.context,
            ColorRes.e
        )
    ), 0, removedLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val font = StyleSpan(Typeface.ITALIC)
    sp.setSpanSafely(font, 0, removedLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return sp
}
