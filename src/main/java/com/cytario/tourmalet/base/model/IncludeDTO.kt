/*
 * One included entry with optional attributes, id and type, all null by default.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class IncludeDTO(val attributes: IncludedAttributeDTO? = null,
                      val id: String? = null,
                      val type: String? = null)
