/*
 * Wraps the price plan reference in its own data object.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionPricePlanDTO(
    val data: CreateSubscriptionPricePlanDataDTO
)
