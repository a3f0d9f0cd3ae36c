/*
 * Reference to a price plan by id; type defaults to pricePlan.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionPricePlanDataDTO(
    val id: String,
    val type: String = "pricePlan"
)
