/*
 * One subscription entry: type, id, SubscriptionAttributes and SubscriptionRelationships, with no
 * defaults.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class SubscriptionStatus(
    val type: String,
    val id: String,
    val attributes: SubscriptionAttributes,
    val relationships: SubscriptionRelationships
)
