/*
 * Holds one post sub-type read from JSON, mapping snake_case keys such as title_key,
 * description_key and image_url onto camelCase properties.
 */
package com.cytario.tourmalet.uploaddata.v3.model.types

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostSubTypeDTO(
    val order: Int,
    @SerializedName("title_key")
    val titleKey: String,
    @SerializedName("description_key")
    val descriptionKey: String,
    @SerializedName("name")
    val name:String,
    @SerializedName("image_url")
    val imageUrl:String
)
