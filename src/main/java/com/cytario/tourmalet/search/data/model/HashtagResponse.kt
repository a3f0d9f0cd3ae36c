/*
 * Gson model of a hashtag result; both id and title are nullable.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HashtagResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
)
