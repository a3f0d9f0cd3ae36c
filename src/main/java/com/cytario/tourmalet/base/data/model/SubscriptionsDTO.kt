/*
 * Subscription statuses plus included resources, and both lists default to empty.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class SubscriptionsDTO(
    val data: List<SubscriptionStatus> = emptyList(),
    val included: List<Included> = emptyList()
)
