/*
 * Maps the JSON key attributes onto the property attribute, an AttributeDTO.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataDTO(@SerializedName("attributes") val attribute: AttributeDTO)
