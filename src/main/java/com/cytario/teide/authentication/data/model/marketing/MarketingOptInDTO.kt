/*
 * Holds a marketing opt-in's email, source service and tag flags for Gson.
 */
package com.cytario.teide.authentication.data.model.marketing

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Callers may omit originService to send its default.
 */
@Keep
data class MarketingOptInDTO(
    @SerializedName("email") val email: String,
    @SerializedName("origin_service") val originService: String = "gcn_app_android",
    @SerializedName("tags") val tags: List<MarketingTagDTO>
)
