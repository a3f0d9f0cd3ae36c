/*
 * Top-level body of a subscription create request, normally built through create, which nests the
 * purchase token under attributes.paymentInfo and the price plan id under
 * relationships.pricePlan.data.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionDTO(
    val data: CreateSubscriptionDataDTO
) {

    companion object {

        /**
         * Every type field keeps its default, so the body is always typed subscription and
         * pricePlan with provider Google; neither argument is checked for blank text.
         */
        fun create(pricePlanId: String, purchaseToken: String) = CreateSubscriptionDTO(
            CreateSubscriptionDataDTO(
                attributes = CreateSubscriptionAttributesDTO(
                    paymentInfo = PaymentInfoDTO(
                        IAP(
                            token = purchaseToken
                        )
                    )
                ),
                relationships = CreateSubscriptionRelationshipsDTO(
                    CreateSubscriptionPricePlanDTO(
                        CreateSubscriptionPricePlanDataDTO(
                            id = pricePlanId
                        )
                    )
                )
            )
        )
    }
}
