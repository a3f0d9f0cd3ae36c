/*
 * Holds one stream URL string, read from the JSON url key.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreamURL(
    @SerializedName("url")
    val url: String
)
