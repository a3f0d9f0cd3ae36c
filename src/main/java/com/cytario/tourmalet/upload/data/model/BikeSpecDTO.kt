/*
 * A string type and value pair; @Keep preserves it from shrinking.
 */
package com.cytario.tourmalet.upload.data.model

import androidx.annotation.Keep

@Keep
data class BikeSpecDTO(val type: String, val value: String)
