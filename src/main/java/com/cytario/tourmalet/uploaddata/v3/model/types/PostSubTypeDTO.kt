package com.cytario.tourmalet.uploaddata.v3.model.types

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class PostSubTypeDTO(
    val order: Int,
    @c_2("title_key")
    val titleKey: String,
    @c_2("description_key")
    val descriptionKey: String,
    @c_2("name")
    val name:String,
    @c_2("image_url")
    val imageUrl:String
)
