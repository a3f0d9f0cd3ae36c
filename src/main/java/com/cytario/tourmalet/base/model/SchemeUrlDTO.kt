/*
 * Holds one mutable license URL, null until set or deserialized.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class SchemeUrlDTO(
    var licenseUrl: String? = null
)
