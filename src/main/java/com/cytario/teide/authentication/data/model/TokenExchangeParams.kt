/*
 * Pairs gi_token with firebase_id; with no SerializedName, the snake_case property names serve as
 * the serialized keys.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class TokenExchangeParams(
    val gi_token: String,
    val firebase_id: String
)
