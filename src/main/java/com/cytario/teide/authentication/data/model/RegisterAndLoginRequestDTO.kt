/*
 * Carries a username and password pair; @Keep stops code shrinking from renaming or removing it.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class RegisterAndLoginRequestDTO (
    val username: String,
    val password: String,
)
