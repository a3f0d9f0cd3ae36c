/*
 * Holds a token string together with the realm it belongs to.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class TokenAttributes(
    val token: String,
    val realm: String,
)
