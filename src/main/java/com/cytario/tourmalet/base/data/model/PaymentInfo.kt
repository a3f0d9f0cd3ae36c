/*
 * Payment details for a subscription, holding only the iap value.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class PaymentInfo(
    val iap: IAP
)
