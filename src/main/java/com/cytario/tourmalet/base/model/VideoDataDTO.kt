/*
 * Pairs a video's id with its attributes, forming the "data" entry of a video response.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoDataDTO(
    @SerializedName("attributes") val attributes: VideoAttributeDTO,
    @SerializedName("id") val id: String
)
