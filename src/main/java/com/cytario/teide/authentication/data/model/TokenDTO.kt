/*
 * Wraps TokenData under a data field, which in turn nests the token attributes.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class TokenDTO(
    val data: TokenData,
)
