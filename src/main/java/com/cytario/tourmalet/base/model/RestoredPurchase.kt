/*
 * Pairs a sku with its purchase token; both default to empty strings.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class RestoredPurchase(
    val sku: String = "",
    val purchaseToken: String = ""
)
