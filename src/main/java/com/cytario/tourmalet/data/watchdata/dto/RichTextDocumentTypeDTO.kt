/*
 * Document type that pairs shared metadata with an optional rich-text string, and is kept from
 * shrinking by @Keep.
 */
package com.cytario.tourmalet.data.watchdata.dto

import androidx.annotation.Keep
import com.cytario.tourmalet.base.transforms.genericdto.MetaDataDTO
import com.cytario.tourmalet.base.transforms.genericdto.SimpleDocumentTypeDTO

@Keep
class RichTextDocumentTypeDTO(
    override var metaData: MetaDataDTO,
    var richText: String?
) : SimpleDocumentTypeDTO
