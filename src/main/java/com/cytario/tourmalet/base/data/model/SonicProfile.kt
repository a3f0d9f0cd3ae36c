/*
 * Profile record whose type defaults to "profile", carrying an id and ProfileAttributes.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class SonicProfile(
    val type: String = "profile",
    val id: String,
    val attributes: ProfileAttributes
)
