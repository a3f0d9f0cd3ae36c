package view

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.subscription.BillingDuration
import ui.ColorIds

/*
 * Binding adapters of the duration picker (app.binding.DetailBindingImpl): the annual pane (primary) and the monthly
 * pane (secondary) each take their drawable, the picked duration's pane highlighted (its drawable at a stronger alpha
 * than the other's), and their texts take the title, body, accent and secondary styles.
 */

fun setIndicatorBackground(view: View, duration: BillingDuration?, background: Int) =
    setPaneBackground(view, background, duration == BillingDuration.ANNUAL)

fun setBadgeBackground(view: View, duration: BillingDuration?, background: Int) =
    setPaneBackground(view, background, duration == BillingDuration.MONTHLY)

private fun setPaneBackground(view: View, background: Int, picked: Boolean) {
    view.setBackgroundResource(background)
    // Both panes may share one drawable: each takes its own copy before its alpha is set.
    view.background?.mutate()?.alpha = if (picked) 112 else 32
}

fun applyTitleStyle(view: TextView, duration: BillingDuration?) = view.setTypeface(null, Typeface.BOLD)

fun applyTextStyle(view: TextView, duration: BillingDuration?) = view.setTypeface(null, Typeface.NORMAL)

fun applyAccentStyle(view: TextView, duration: BillingDuration?) =
    view.setTextColor(ContextCompat.getColor(view.context, ColorIds.primaryActionTint))

fun applySecondaryStyle(view: TextView, duration: BillingDuration?) =
    view.setTextColor(ContextCompat.getColor(view.context, ColorIds.secondaryActionTint))
