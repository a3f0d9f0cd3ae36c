/*
 * Pairs two stream URLs, read from the JSON keys "hls" and "dash".
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StreamingDTO(@SerializedName("hls") val hls: StreamURL,
                        @SerializedName("dash") val dash: StreamURL)
