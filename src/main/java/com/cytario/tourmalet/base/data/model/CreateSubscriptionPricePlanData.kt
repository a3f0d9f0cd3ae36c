/*
 * Price-plan reference by id, whose type defaults to "pricePlan" when omitted.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionPricePlanData(
    val id: String,
    val type: String = "pricePlan"
)
