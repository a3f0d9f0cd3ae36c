/*
 * Mutable holder for an id, a raw type string and an optional SanitisedType.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

import model.SanitisedType

@Keep
class MetaDataDTO(
    var _id: String = "",
    var type: String = "",
    var sanitisedType: SanitisedType? = null
)
