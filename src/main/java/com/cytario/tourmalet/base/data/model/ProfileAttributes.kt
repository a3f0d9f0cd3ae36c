/*
 * Carries a profile's preferred language tags as an ordered list of strings.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class ProfileAttributes(
    val preferredLanguageTags: List<String>
)
