/*
 * Nests a single opt-in under the JSON key marketing_opt_in.
 */
package com.cytario.teide.authentication.data.model.marketing

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MarketingOptInWrapperDTO(
    @SerializedName("marketing_opt_in") val marketingOptIn: MarketingOptInDTO
)
