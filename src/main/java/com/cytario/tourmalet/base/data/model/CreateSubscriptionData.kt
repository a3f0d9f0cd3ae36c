/*
 * Top-level subscription-creation data, whose type defaults to "subscription" when omitted.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionData(
    val type: String = "subscription",
    val attributes: CreateSubscriptionAttributes,
    val relationships: CreateSubscriptionRelationships
)
