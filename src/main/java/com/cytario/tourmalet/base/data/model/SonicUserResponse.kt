/*
 * Wraps UserDataDTO under data; as a plain class, it gets no generated equals or copy.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
class SonicUserResponse(
    val data: UserDataDTO
)
