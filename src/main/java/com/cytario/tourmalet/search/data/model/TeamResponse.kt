package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are non-null; year is a String here, unlike TeamDescriptionResponse.
 */
@Keep
data class TeamResponse(
    val name: String,
    @c_2("jersey_url")
    val jerseyUrl: String,
    val year: String,
)
