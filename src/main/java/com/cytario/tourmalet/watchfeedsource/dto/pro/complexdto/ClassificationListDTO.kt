/*
 * Pairs document metadata with a nullable list of ClassificationDTO items, filling the two members
 * ComplexDocumentTypeDTO requires, plus an optional title and description.
 */
package com.cytario.tourmalet.watchfeedsource.dto.pro.complexdto

import androidx.annotation.Keep

import com.cytario.tourmalet.base.transforms.genericdto.ComplexDocumentTypeDTO
import com.cytario.tourmalet.base.transforms.genericdto.MetaDataDTO
import com.cytario.tourmalet.watchfeedsource.dto.pro.atomicdto.ClassificationDTO

/**
 * The text fields default to empty strings but may still hold null.
 */
@Keep
data class ClassificationListDTO(
    override var metaData: MetaDataDTO,
    override var complexContent: List<ClassificationDTO>?,
    var title: String? = "",
    var description: String? = ""
) : ComplexDocumentTypeDTO<ClassificationDTO>
