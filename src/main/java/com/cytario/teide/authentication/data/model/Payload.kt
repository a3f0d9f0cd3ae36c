/*
 * Bundles a token, the platform, purchase identifiers and an action, each with a default, so
 * callers set only what differs; action starts as SYNC.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class Payload(
    val token: String = "",
    val platform: String = "Android",
    val transactionID: String = "",
    val pricePlanID: String = "",
    val sku: String = "",
    val action: PayloadAction = PayloadAction.SYNC,
)
