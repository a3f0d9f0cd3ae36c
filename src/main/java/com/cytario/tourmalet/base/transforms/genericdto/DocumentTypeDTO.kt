/*
 * Requires implementing types to expose a mutable, non-null MetaDataDTO property.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

@Keep
interface DocumentTypeDTO {
    var metaData: MetaDataDTO
}
