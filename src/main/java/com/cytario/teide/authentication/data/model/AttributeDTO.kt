/*
 * Gson model holding one token read from the JSON key token.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttributeDTO(@SerializedName("token") val token: String)
