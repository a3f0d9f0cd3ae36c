/*
 * Included resource in a server reply; id and type default to empty text.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class Included(
    val id: String = "",
    val type: String = "",
    val attributes: SubscriptionAttributes,
    val relationships: SubscriptionRelationships
)
