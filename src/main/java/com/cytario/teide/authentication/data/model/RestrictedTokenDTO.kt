/*
 * Wraps an AuthDataDTO under data; as a plain class, it has no generated equals or copy.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
class RestrictedTokenDTO (
    val data: AuthDataDTO,
)
