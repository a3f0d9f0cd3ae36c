/*
 * Subscription entries and Included items, each list empty when not supplied.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class SubscriptionsResponseDTO(
    val data: List<SubscriptionStatus> = emptyList(),
    val included: List<Included> = emptyList()
)
