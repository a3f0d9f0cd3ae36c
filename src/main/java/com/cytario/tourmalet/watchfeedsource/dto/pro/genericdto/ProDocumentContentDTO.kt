/*
 * Open base whose optional content starts null; subclasses inherit the field.
 */
package com.cytario.tourmalet.watchfeedsource.dto.pro.genericdto

import androidx.annotation.Keep

@Keep
open class ProDocumentContentDTO(
    var content: ProContentDTO? = null
)
