package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only uciCode and biography are non-null; mainSponsors may be null, not just empty.
 */
@Keep
data class TeamInfoResponse(
    @c_2("founded")
    val founded: String?,
    @c_2("uci_code")
    val uciCode: String,
    @c_2("bike_manufacturer")
    val bikeManufacturer: String?,
    @c_2("kit_manufacturer")
    val kitManufacturer: String?,
    @c_2("principle")
    val principle: String?,
    @c_2("biography")
    val biography: String,
    @c_2("media_credits")
    val mediaCredits: String?,
    @c_2("mainSponsors")
    val mainSponsors: List<String>?
)
