package com.cytario.teide.authentication.data.model.marketing

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * originService has a fixed default, so callers normally supply only email and tags.
 */
@Keep
data class MarketingOptInDTO(
    @c_2("email") val email: String,
    @c_2("origin_service") val originService: String = "gcn_app_android",
    @c_2("tags") val tags: List<MarketingTagDTO>
)
