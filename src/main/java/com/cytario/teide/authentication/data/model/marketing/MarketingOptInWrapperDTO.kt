package com.cytario.teide.authentication.data.model.marketing

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

@Keep
data class MarketingOptInWrapperDTO(
    @c_2("marketing_opt_in") val marketingOptIn: MarketingOptInDTO
)
