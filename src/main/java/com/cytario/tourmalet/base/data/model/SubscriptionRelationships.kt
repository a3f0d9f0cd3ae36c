/*
 * Links a subscription to its price plan, product and payment method.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class SubscriptionRelationships(
    val pricePlan: CreateSubscriptionPricePlanDTO,
    val product: RelationshipDTO,
    val paymentMethod: RelationshipDTO
)
