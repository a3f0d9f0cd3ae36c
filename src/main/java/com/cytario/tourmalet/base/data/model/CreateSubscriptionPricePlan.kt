/*
 * Wraps the price-plan reference under a data field for relationships.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionPricePlan(
    val data: CreateSubscriptionPricePlanData
)
