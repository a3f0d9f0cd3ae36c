/*
 * TextView extensions for subscription screens: show a yearly-plan label for one plan id, open a
 * link on click, and style card text from selection state and text role.
 */
package app.ui.text

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.subscription.card.SubscriptionCardTextType
import app.subscription.models.SubscriptionTextAppearances

/**
 * Visible only when not monthly and planId is "gcn_yearly"; e.g. isMonthly=false with that id
 * gives VISIBLE, while a null id gives GONE.
 */
fun TextView.setYearlyPlanVisibility(isMonthly: Boolean, planId: String?) {
    this.visibility = if (isMonthly) {
        View.GONE
    } else {
        when (planId) {
            "gcn_yearly" -> View.VISIBLE
            else -> View.GONE
        }
    }
}

fun TextView.setOpenLinkOnClick(link: String) {
    // An empty link sets no listener and leaves any existing one in place.
    if (link.isNotEmpty()) setOnClickListener { openLinkOnClick(this, link, it) }
}

private fun openLinkOnClick(textView: TextView, link: String, view: View) =
    textView.context.run {
        // Fires ACTION_VIEW from the TextView's context, so whatever app handles the URI opens it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

fun TextView.applySubscriptionCardTextStyle(
    selected: Boolean,
    subscriptionCardTextType: SubscriptionCardTextType
) {
    this.apply {
        // Selected cards use the yearly appearances and unselected ones the monthly ones; each
        // inner when covers all three text types.
        val textAppearance =
            when (selected) {
                true -> when (subscriptionCardTextType) {
                    SubscriptionCardTextType.HEADER -> SubscriptionTextAppearances.headerYearly
                    SubscriptionCardTextType.SUBHEADER -> SubscriptionTextAppearances.subheaderYearly
                    SubscriptionCardTextType.FOOTER -> SubscriptionTextAppearances.footerYearly

                }
                false -> when (subscriptionCardTextType) {
                    SubscriptionCardTextType.HEADER -> SubscriptionTextAppearances.headerMonthly
                    SubscriptionCardTextType.SUBHEADER -> SubscriptionTextAppearances.subheaderMonthly
                    SubscriptionCardTextType.FOOTER -> SubscriptionTextAppearances.footerMonthly
                }
            }
        TextViewCompat.setTextAppearance(this, textAppearance)
        // Requests a layout pass, since the new appearance can change text size.
        this.requestLayout()
    }
}
