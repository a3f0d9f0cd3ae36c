/*
 * Holds one social link entry. siteType is stored under the site_type key.
 */
package com.cytario.teide.publicprofile.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

@Keep
data class SocialLinkDTO(
    @JvmField @PropertyName("site_type") val siteType: String? = null,
    val url: String? = null,
)
