/*
 * Mutable settings whose two flags default to false and whose other fields default to null.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class ProtectionDTO(
    var drmEnabled: Boolean = false,
    var clearkeyEnabled: Boolean = false,
    var drmToken: String? = null,
    var drmDeviceId: String? = null,
    var schemes: SchemeDTO? = null
)
