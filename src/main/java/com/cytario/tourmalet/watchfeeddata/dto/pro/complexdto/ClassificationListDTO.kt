/*
 * Holds a document's metadata and a nullable list of classifications, plus a title and description
 * that default to empty strings.
 */
package com.cytario.tourmalet.watchfeeddata.dto.pro.complexdto

import androidx.annotation.Keep

import com.cytario.tourmalet.base.transforms.genericdto.ComplexDocumentTypeDTO
import com.cytario.tourmalet.base.transforms.genericdto.MetaDataDTO
import com.cytario.tourmalet.base.transforms.genericdto.ProxyTypeChecks
import com.cytario.tourmalet.watchfeeddata.dto.pro.atomicdto.ClassificationDTO

@Keep
data class ClassificationListDTO(
    override var metaData: MetaDataDTO,
    override var complexContent: List<ClassificationDTO>?,
    var title: String? = "",
    var description: String? = "",
) : ComplexDocumentTypeDTO<ClassificationDTO> {
    /**
     * Leaves the proxy decision to the shared ProxyTypeChecks helper, which is given this whole
     * object.
     */
    override fun isProxyType() = ProxyTypeChecks.isProxyType(this)
}
