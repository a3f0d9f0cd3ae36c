/*
 * Pairs an optional identifier and type with optional ContentDTO content, all null by default.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

@Keep
data class DocumentContentDTO(
    var _id: String? = null,
    var content: ContentDTO? = null,
    var type: String? = null
)
