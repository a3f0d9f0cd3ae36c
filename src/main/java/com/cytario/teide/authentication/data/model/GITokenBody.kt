/*
 * Wraps a single non-null token string in a field named gi_token.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class GITokenBody(
    val gi_token: String,
)
