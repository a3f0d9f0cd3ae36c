/*
 * Gson model of a team: _id maps to id and team_info to info, description and images nest their
 * own models, and images may be null.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProTeamResponse(
    @SerializedName("_id") val id: String,
    @SerializedName("archived") val archived: Boolean,
    @SerializedName("team_info") val info: TeamInfoResponse,
    @SerializedName("description") val description: TeamDescriptionResponse,
    @SerializedName("images") val images: TeamImageResponse?,
)
