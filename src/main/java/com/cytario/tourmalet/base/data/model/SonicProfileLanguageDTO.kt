/*
 * Wraps one SonicProfile under data, whose attributes hold the language tags.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class SonicProfileLanguageDTO(
    val data: SonicProfile
)
