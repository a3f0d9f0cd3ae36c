/*
 * Wraps a nullable list of teams with document metadata, so a null list and an empty list arrive
 * as different values.
 */
package com.cytario.tourmalet.watchfeeddata.dto.pro.complexdto

import androidx.annotation.Keep

import com.cytario.tourmalet.base.transforms.genericdto.ComplexDocumentTypeDTO
import com.cytario.tourmalet.base.transforms.genericdto.MetaDataDTO
import com.cytario.tourmalet.base.transforms.genericdto.ProxyTypeChecks
import com.cytario.tourmalet.watchfeeddata.dto.pro.atomicdto.TeamDTO

@Keep
class TeamsListDTO(
    override var metaData: MetaDataDTO,
    override var complexContent: List<TeamDTO>?,
) : ComplexDocumentTypeDTO<TeamDTO> {
    /**
     * The proxy check is made by ProxyTypeChecks, not by this class.
     */
    override fun isProxyType() = ProxyTypeChecks.isProxyType(this)
}
