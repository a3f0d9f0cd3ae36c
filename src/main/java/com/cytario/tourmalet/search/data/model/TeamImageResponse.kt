package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Header and logo are each optional and may be absent independently.
 */
@Keep
data class TeamImageResponse(
    @c_2("header_image")
    val header: String?,
    @c_2("team_logo_image")
    val logo: String?,
)
