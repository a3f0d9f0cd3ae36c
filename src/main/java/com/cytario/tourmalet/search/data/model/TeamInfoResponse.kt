/*
 * Holds a team's profile details from JSON, including an optional list of sponsor names.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection without checking Kotlin nullability, so uciCode and biography
 * stay non-null only if the JSON supplies them.
 */
@Keep
data class TeamInfoResponse(
    @SerializedName("founded")
    val founded: String?,
    @SerializedName("uci_code")
    val uciCode: String,
    @SerializedName("bike_manufacturer")
    val bikeManufacturer: String?,
    @SerializedName("kit_manufacturer")
    val kitManufacturer: String?,
    @SerializedName("principle")
    val principle: String?,
    @SerializedName("biography")
    val biography: String,
    @SerializedName("media_credits")
    val mediaCredits: String?,
    @SerializedName("mainSponsors")
    val mainSponsors: List<String>?
)
