/*
 * Groups team and classification lists, which default to empty lists rather than null.
 */
package com.cytario.tourmalet.watchfeeddata.dto.pro.genericdto

import androidx.annotation.Keep

import com.cytario.tourmalet.watchfeeddata.dto.pro.atomicdto.ClassificationDTO
import com.cytario.tourmalet.watchfeeddata.dto.pro.atomicdto.TeamDTO

@Keep
data class ProContentDTO(
    var teams: List<TeamDTO> = listOf(),
    var classifications: List<ClassificationDTO> = listOf(),
)
