/*
 * Optional canonical flag and url for an included entry, both default null.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class IncludedAttributeDTO(val canonical: Boolean? = null,
                                val url: String? = null)
