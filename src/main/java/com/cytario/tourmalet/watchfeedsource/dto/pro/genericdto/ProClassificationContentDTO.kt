/*
 * Title and description are string-keyed maps; the generated equals and copy ignore the inherited
 * content field.
 */
package com.cytario.tourmalet.watchfeedsource.dto.pro.genericdto

import androidx.annotation.Keep

@Keep
data class ProClassificationContentDTO(
    var title: Map<String, String> = emptyMap(),
    var description: Map<String, String> = emptyMap()
) : ProDocumentContentDTO()
