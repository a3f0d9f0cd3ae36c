/*
 * Relationships of a subscription-creation request, linking exactly one price plan.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionRelationships(
    val pricePlan: CreateSubscriptionPricePlan
)
