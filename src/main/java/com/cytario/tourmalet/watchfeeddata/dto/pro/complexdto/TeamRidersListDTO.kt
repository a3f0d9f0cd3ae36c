/*
 * Pairs one team with a nullable list of riders as the content of a document that carries
 * metadata.
 */
package com.cytario.tourmalet.watchfeeddata.dto.pro.complexdto

import androidx.annotation.Keep

import com.cytario.tourmalet.base.transforms.genericdto.ComplexDocumentTypeDTO
import com.cytario.tourmalet.base.transforms.genericdto.MetaDataDTO
import com.cytario.tourmalet.base.transforms.genericdto.ProxyTypeChecks
import com.cytario.tourmalet.watchfeeddata.dto.pro.atomicdto.RiderDTO
import com.cytario.tourmalet.watchfeeddata.dto.pro.atomicdto.TeamDTO

@Keep
class TeamRidersListDTO(
    override var metaData: MetaDataDTO,
    var team: TeamDTO,
    override var complexContent: List<RiderDTO>?,
) : ComplexDocumentTypeDTO<RiderDTO> {
    override fun isProxyType() = ProxyTypeChecks.isProxyType(this)
}
