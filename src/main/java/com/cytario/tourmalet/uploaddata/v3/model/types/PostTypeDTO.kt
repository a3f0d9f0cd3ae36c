/*
 * Holds one post type mapped from JSON, including its nested sub_types list of PostSubTypeDTO
 * entries, with title_key and description_key mapped onto camelCase properties.
 */
package com.cytario.tourmalet.uploaddata.v3.model.types

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostTypeDTO(
    val order: Int,
    @SerializedName("title_key")
    val titleKey: String,
    @SerializedName("description_key")
    val descriptionKey: String,
    @SerializedName("name")
    val name:String,
    @SerializedName("sub_types")
    val subTypes:List<PostSubTypeDTO>
    )
