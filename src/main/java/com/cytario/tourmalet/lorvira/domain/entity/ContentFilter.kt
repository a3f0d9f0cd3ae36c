/*
 * Holds one content filter option read from JSON through Gson, plus whether it is selected.
 */
package com.cytario.tourmalet.lorvira.domain.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentFilter(
    @SerializedName("id") val id: String,
    @SerializedName("display_name_key") val displayName: String,
    val selected: Boolean = false
)
