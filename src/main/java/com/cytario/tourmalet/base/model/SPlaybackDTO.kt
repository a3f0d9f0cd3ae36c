/*
 * Envelope whose JSON data key maps to dataModel, null when absent.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SPlaybackDTO(
    @SerializedName("data")
    val dataModel: DataDTO? = null,
)
