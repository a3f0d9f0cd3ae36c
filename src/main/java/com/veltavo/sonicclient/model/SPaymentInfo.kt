/*
 * Wraps one non-null in-app purchase record, and no JSON annotations apply.
 */
package com.veltavo.sonicclient.model

data class SPaymentInfo (
    val iap: SInAppPurchase
)
