package com.cytario.teide.authentication.data.model.marketing

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * One tag with its on or off state. Neither field has a default.
 */
@Keep
data class MarketingTagDTO(
    @c_2("tag") val tag: String,
    @c_2("enabled") val enabled: Boolean
)
