/*
 * Attributes of a subscription create request, carrying only the payment information.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class CreateSubscriptionAttributesDTO(
    val paymentInfo: PaymentInfoDTO
)
