/*
 * Wraps a UserDataDTO; not a data class, so equals compares identity.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
class SonicUserResponse(
    val data: UserDataDTO
)
