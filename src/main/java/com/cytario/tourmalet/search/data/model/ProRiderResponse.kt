/*
 * Gson model of a rider: _id and pcs_rider_id map to id and riderId, and team may be null.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProRiderResponse(
    @SerializedName("_id") val id: String,
    val description: RiderDescriptionResponse,
    val team: TeamResponse?,
    @SerializedName("pcs_rider_id") val riderId: String,
)
