/*
 * Wraps a DataDTO; SerializedName on the backing field binds it to the JSON key data.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SonicTokenResponseDTO(
    @field:SerializedName("data")
    val data: DataDTO
)
