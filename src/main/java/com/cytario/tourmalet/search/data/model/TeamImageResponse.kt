/*
 * Carries a team's header and logo image strings, either of which may be absent.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeamImageResponse(
    @SerializedName("header_image")
    val header: String?,
    @SerializedName("team_logo_image")
    val logo: String?,
)
