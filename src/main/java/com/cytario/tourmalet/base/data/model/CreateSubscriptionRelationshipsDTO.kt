/*
 * Relationships of a create request, linking only the chosen price plan.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionRelationshipsDTO(
    val pricePlan: CreateSubscriptionPricePlanDTO
)
