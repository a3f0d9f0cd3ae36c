/*
 * Groups three optional identifiers; each defaults to null, so any may be absent.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class IdentifierDTO(val freewheel: String? = null,
                         val analyticsId: String? = null,
                         val sourceSystemId: String? = null)
