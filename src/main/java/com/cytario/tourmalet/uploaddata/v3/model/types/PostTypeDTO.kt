package com.cytario.tourmalet.uploaddata.v3.model.types

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * subTypes is non-nullable, so a type without sub-types needs an empty list.
 */
@Keep
data class PostTypeDTO(
    val order: Int,
    @c_2("title_key")
    val titleKey: String,
    @c_2("description_key")
    val descriptionKey: String,
    @c_2("name")
    val name:String,
    @c_2("sub_types")
    val subTypes:List<PostSubTypeDTO>
    )
