/*
 * Wraps a UserSubscriptions list, which defaults to empty if omitted.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class ProfileSubscriptions(
    val subscriptions: List<UserSubscriptions> = emptyList()
)
