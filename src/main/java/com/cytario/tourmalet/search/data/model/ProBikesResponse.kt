/*
 * Gson model of a professional bike: _id and bike_type map to id and bikeType, media becomes a
 * ProMedia list, and only year is nullable.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProBikesResponse(
    @SerializedName("_id") val id: String,
    @SerializedName("status") val status: String,
    @SerializedName("model") val model: String,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("bike_type") val bikeType: String,
    @SerializedName("year") val year: Int?,
    @SerializedName("media") val imagesMedia: List<ProMedia>,
)
