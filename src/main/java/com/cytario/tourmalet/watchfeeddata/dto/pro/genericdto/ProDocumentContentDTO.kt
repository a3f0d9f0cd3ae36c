/*
 * Open base class whose optional content is null by default.
 */
package com.cytario.tourmalet.watchfeeddata.dto.pro.genericdto

import androidx.annotation.Keep

@Keep
open class ProDocumentContentDTO(
    var content: ProContentDTO? = null,
)
