/*
 * Describes one media entry in a post request, with videoLength mapped to the JSON key
 * video_length, which may be null.
 */
package com.cytario.tourmalet.uploaddata.v3.model.technology

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaRequestDTO(
    val name: String,
    val type: String,
    val order: Int,
    val size: Long,
    @SerializedName("video_length")
    val videoLength: Int?
)
