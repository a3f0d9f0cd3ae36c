/*
 * Immutable holder of optional purchase analytics strings, each defaulting to null, compared by
 * value.
 */
package com.veltavo.sonicclient.model.subscription.journey

data class SAnalyticsData(
    val productId: String? = null,
    val provider: String? = null,
    val pricePlanId: String? = null,
    val period: String? = null,
    val price: String? = null,
    val currency: String? = null
)
