/*
 * Holds a team summary whose unannotated name and year fields are read from JSON keys of the same
 * names.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeamResponse(
    val name: String,
    @SerializedName("jersey_url")
    val jerseyUrl: String,
    val year: String,
)
