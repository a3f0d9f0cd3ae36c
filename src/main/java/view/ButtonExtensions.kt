package view

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.subscription.BillingDuration
import ui.ColorIds

/*
 * Binding adapters of the duration picker (app.binding.DetailBindingImpl): the option's indicator takes its
 * label colour, its badge shows while it has a count, and its texts take the title, body, accent and secondary styles.
 */

fun setIndicatorBackground(view: View, duration: BillingDuration?, labelColor: Int) = view.setBackgroundColor(labelColor)

fun setBadgeBackground(view: View, duration: BillingDuration?, badgeCount: Int) {
    view.visibility = if (badgeCount > 0) View.VISIBLE else View.GONE
}

fun applyTitleStyle(view: TextView, duration: BillingDuration?) = view.setTypeface(null, Typeface.BOLD)

fun applyTextStyle(view: TextView, duration: BillingDuration?) = view.setTypeface(null, Typeface.NORMAL)

fun applyAccentStyle(view: TextView, duration: BillingDuration?) =
    view.setTextColor(ContextCompat.getColor(view.context, ColorIds.primaryActionTint))

fun applySecondaryStyle(view: TextView, duration: BillingDuration?) =
    view.setTextColor(ContextCompat.getColor(view.context, ColorIds.secondaryActionTint))
