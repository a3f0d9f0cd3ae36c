/*
 * Social link entry pairing a site type with its URL; both default to null.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class PrivateSocialLinkDTO(
    val site_type: String? = null,
    val url: String? = null
)
