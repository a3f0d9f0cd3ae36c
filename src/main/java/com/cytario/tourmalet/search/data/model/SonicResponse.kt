/*
 * Describes one video item, used for both the racetv and gcnplus lists of a search reply.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SonicResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("alternateId")
    val alternativeId: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("subtext")
    val subtext: String?,
)
