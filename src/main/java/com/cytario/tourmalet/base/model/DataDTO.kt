/*
 * Gson fills id and the attributes block from JSON keys named alike.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataDTO(
    @SerializedName("attributes")
    val attributes: AttributeDTO,
    @SerializedName("id")
    val id: String
)
