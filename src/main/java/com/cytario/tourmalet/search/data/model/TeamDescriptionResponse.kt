/*
 * Holds a team's descriptive fields as parsed from JSON, with snake_case keys mapped to camelCase
 * properties.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only name is non-null, and year arrives as a number here.
 */
@Keep
data class TeamDescriptionResponse(
    @SerializedName("pcs_team_id")
    val teamId: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("nation")
    val nation: String?,
    @SerializedName("classification")
    val classification: String?,
    @SerializedName("jersey_url")
    val jerseyUrl: String?,
    @SerializedName("year")
    val year: Int?
)
