/*
 * Describes the JSON body of a content post: source defaults to ANDROID, the optional
 * manufacturer, model, year and components fields default to null, and bikeType is written under
 * the bike_type key.
 */
package com.cytario.tourmalet.uploaddata.v3.model.technology

import androidx.annotation.Keep
import postrequest.ComponentRequest as ComponentRequestDTO
import com.google.gson.annotations.SerializedName

@Keep
data class ContentItemRequestDTO(
    val source: String = "ANDROID",
    val type: String,
    val title:String?,
    val description: String,
    val media: List<MediaRequestDTO>?,
    val manufacturer: String? = null,
    val model: String? = null,
    val year: String? = null,
    val components: List<ComponentRequestDTO>? = null,
    @SerializedName("bike_type")
    val bikeType:String?
)
