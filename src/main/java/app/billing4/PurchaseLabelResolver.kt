/*
 * Turns a purchase into the text passed to the started listener.
 */
package app.billing4

import com.android.billingclient.api.Purchase

interface PurchaseLabelResolver {
    fun describePurchase(purchase: Purchase): String
}
