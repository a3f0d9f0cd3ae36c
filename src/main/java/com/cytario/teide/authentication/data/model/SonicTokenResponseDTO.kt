package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class SonicTokenResponseDTO(
    @field:c_2("data")
    val data: DataDTO
)
