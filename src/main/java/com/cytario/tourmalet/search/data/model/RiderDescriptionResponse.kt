/*
 * Gson model of a rider profile: name_first, name_last and image_url map to Kotlin names,
 * place_of_birth nests a PlaceOfBirthResponse, and nation keeps its key.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RiderDescriptionResponse(
    @SerializedName("name") val name: String,
    @SerializedName("name_first") val firstName: String,
    @SerializedName("name_last") val lastName: String,
    @SerializedName("image_url") val imageURL: String,
    @SerializedName("place_of_birth") val placeOfBirth: PlaceOfBirthResponse,
    @SerializedName("year") val year: Int,
    val nation: String,
)
