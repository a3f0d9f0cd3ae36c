/*
 * Reads the created post's identifier from the JSON key _id into id.
 */
package com.cytario.tourmalet.uploaddata.v3.model.technology

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatedPostSuccessfullyResponseDTO(@SerializedName("_id") val id:String)
