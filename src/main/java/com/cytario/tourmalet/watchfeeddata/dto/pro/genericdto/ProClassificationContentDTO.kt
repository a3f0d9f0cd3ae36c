/*
 * Adds title and description maps of String to String to the document content, both empty by
 * default.
 */
package com.cytario.tourmalet.watchfeeddata.dto.pro.genericdto

import androidx.annotation.Keep

@Keep
data class ProClassificationContentDTO(
    var title: Map<String, String> = mapOf(),
    var description: Map<String, String> = mapOf(),
) : ProDocumentContentDTO()
