package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

/**
 * Login Request Body
 */
@Keep
data class GILoginRequestDTO(
    val credentials: Any
)
