/*
 * Identifies a token entry by id and type and carries its attributes.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class TokenData(
    val id: String,
    val type: String,
    val attributes: TokenAttributes,
)
