package com.cytario.tourmalet.uploaddata.v3.model.technology

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class CreatedPostSuccessfullyResponseDTO(@c_2("_id") val id:String)
