package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Used for both racetv and gcnplus entries; only id, alternateId and title are non-null.
 */
@Keep
data class SonicResponse(
    @c_2("id")
    val id: String,
    @c_2("alternateId")
    val alternativeId: String,
    @c_2("image")
    val image: String?,
    @c_2("title")
    val title: String,
    @c_2("description")
    val description: String?,
    @c_2("subtext")
    val subtext: String?,
)
