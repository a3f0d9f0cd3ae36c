/*
 * Request body holding a nullable access token; @Keep stops shrinking from removing or renaming
 * it.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class GIFacebookAuthDTO(
    val accessToken: String?,
)
