/*
 * Groups the riders of one team: the TeamDTO sits beside the document metadata, and the rider list
 * fills the complexContent slot.
 */
package com.cytario.tourmalet.watchfeedsource.dto.pro.complexdto

import androidx.annotation.Keep

import com.cytario.tourmalet.base.transforms.genericdto.ComplexDocumentTypeDTO
import com.cytario.tourmalet.base.transforms.genericdto.MetaDataDTO
import com.cytario.tourmalet.watchfeedsource.dto.pro.atomicdto.RiderDTO
import com.cytario.tourmalet.watchfeedsource.dto.pro.atomicdto.TeamDTO

/**
 * As a plain class, not a data class, two instances are equal only when identical.
 */
@Keep
class TeamRidersListDTO(
    override var metaData: MetaDataDTO,
    var team: TeamDTO,
    override var complexContent: List<RiderDTO>?
) :
    ComplexDocumentTypeDTO<RiderDTO>
