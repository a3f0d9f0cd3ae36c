package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

/**
 * - Google OAuth Request Body
 */
@Keep
data class GIGoogleOAuthDTO(
    val provider: String = "Google",
    val idToken: String?
)
