/*
 * Wraps one Credentials value so it sits nested under a credentials field.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class LoginCredentialsDTO(
    val credentials: Credentials,
)
