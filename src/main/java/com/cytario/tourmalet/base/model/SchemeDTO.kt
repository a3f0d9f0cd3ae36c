/*
 * Clearkey and widevine license URL entries, both defaulting to null.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class SchemeDTO(
    var clearkey: SchemeUrlDTO? = null,
    var widevine: SchemeUrlDTO? = null
)
