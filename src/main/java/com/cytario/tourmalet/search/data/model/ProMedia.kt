/*
 * One media entry, as held in ProBikesResponse.imagesMedia; JSON url fills urlImage.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProMedia(
    @SerializedName("type") val type: String,
    @SerializedName("url") val urlImage: String,
)
