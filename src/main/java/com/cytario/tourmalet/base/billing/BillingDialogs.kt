package com.cytario.tourmalet.base.billing

import android.app.Activity
import app.billing4.BillingClientHelper

/** The store's purchase sheet for one product, opened from a screen that names where the purchase began. */
object BillingDialogs {
    fun showPurchaseDialog(
        billingClient: BillingClientHelper,
        activity: Activity,
        productId: String,
        productSubscriptionLocation: String,
    ) = billingClient.launchSubscriptionFlow(activity, productId, productSubscriptionLocation)
}
