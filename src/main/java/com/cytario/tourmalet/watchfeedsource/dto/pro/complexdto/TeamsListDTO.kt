/*
 * Carries a nullable list of TeamDTO items with its document metadata, as a ComplexDocumentTypeDTO
 * of teams.
 */
package com.cytario.tourmalet.watchfeedsource.dto.pro.complexdto

import androidx.annotation.Keep

import com.cytario.tourmalet.base.transforms.genericdto.ComplexDocumentTypeDTO
import com.cytario.tourmalet.base.transforms.genericdto.MetaDataDTO
import com.cytario.tourmalet.watchfeedsource.dto.pro.atomicdto.TeamDTO

/**
 * A plain class, so equality is by reference.
 */
@Keep
class TeamsListDTO(
    override var metaData: MetaDataDTO,
    override var complexContent: List<TeamDTO>?
) :
    ComplexDocumentTypeDTO<TeamDTO>
