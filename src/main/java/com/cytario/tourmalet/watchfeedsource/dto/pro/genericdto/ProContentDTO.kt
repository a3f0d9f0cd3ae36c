/*
 * Bundles teams and classifications into one content object; both lists are non-null and default
 * to empty.
 */
package com.cytario.tourmalet.watchfeedsource.dto.pro.genericdto

import androidx.annotation.Keep

import com.cytario.tourmalet.watchfeedsource.dto.pro.atomicdto.ClassificationDTO
import com.cytario.tourmalet.watchfeedsource.dto.pro.atomicdto.TeamDTO

@Keep
data class ProContentDTO(
    var teams: List<TeamDTO> = listOf(),
    var classifications: List<ClassificationDTO> = listOf()
)
