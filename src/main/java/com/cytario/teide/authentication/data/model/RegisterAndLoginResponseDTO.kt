/*
 * Wraps a RegisterAndLoginData under data, defaulting to RegisterAndLoginData() when no argument
 * is given.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class RegisterAndLoginResponseDTO(
    val data: RegisterAndLoginData = RegisterAndLoginData(),
)
