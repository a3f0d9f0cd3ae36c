/*
 * In-app purchase payment data: the purchase token, with provider defaulting to Google.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class IAP(
    val provider: String = "Google",
    val token: String
)
