package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only name is non-null; year is an Int here, unlike the String year in TeamResponse.
 */
@Keep
data class TeamDescriptionResponse(
    @c_2("pcs_team_id")
    val teamId: String?,
    @c_2("name")
    val name: String,
    @c_2("nation")
    val nation: String?,
    @c_2("classification")
    val classification: String?,
    @c_2("jersey_url")
    val jerseyUrl: String?,
    @c_2("year")
    val year: Int?
)
