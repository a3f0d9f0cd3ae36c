/*
 * Holds one video's attributes as read from JSON by Gson: name, viewing progress and identifiers,
 * plus optional duration, schedule and publish windows, and season and episode numbers.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Kept from code shrinking so that Gson's reflection still finds these fields.
 */
@Keep
data class VideoAttributeDTO(
    @SerializedName("broadcastType") var broadcastType: String? = null,
    @SerializedName("name") val name: String,
    @SerializedName("viewingHistory") val viewingHistory: ViewingHistoryDTO,
    @SerializedName("identifiers") val identifiers: IdentifierDTO,
    val videoDuration: Int? = null,
    val scheduleStart: Date? = null,
    val scheduleEnd: Date? = null,
    val publishStart: Date? = null,
    val publishEnd: Date? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val videoType: String? = null
)
