/*
 * Subscription attributes where every field has a default: empty strings, and dates set to
 * construction time.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class SubscriptionAttributes(
    val nextRenewalDate: Date = Date(),
    val startDate: Date = Date(),
    val status: String = "",
    val alias: String = "",
    val name: String = "",
    val provider: String = "",
    val type: String = "",
)
