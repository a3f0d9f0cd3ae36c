/*
 * Data node of a create request, typed subscription by default.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionDataDTO(
    val type: String = "subscription",
    val attributes: CreateSubscriptionAttributesDTO,
    val relationships: CreateSubscriptionRelationshipsDTO
)
