/*
 * Top-level video response: the main record under JSON key "data", plus included items.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoDTO(
    @SerializedName("data") val dataModel: VideoDataDTO? = null,
    val included: List<IncludeDTO>? = null
)
