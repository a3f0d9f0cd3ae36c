/*
 * Holds firebase_token, which is an empty string when the object is built without an argument.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class TokenExchangeResponseDTO(
    val firebase_token: String = ""
)
