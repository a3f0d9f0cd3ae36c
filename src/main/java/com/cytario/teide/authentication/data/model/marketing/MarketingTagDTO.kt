/*
 * Pairs one marketing tag name with whether it is enabled; MarketingOptInDTO carries a list of
 * these.
 */
package com.cytario.teide.authentication.data.model.marketing

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MarketingTagDTO(
    @SerializedName("tag") val tag: String,
    @SerializedName("enabled") val enabled: Boolean
)
