/*
 * Mutable team record with nested riders and an optional logo; shortName and year are nullable yet
 * default to an empty string and zero.
 */
package com.cytario.tourmalet.watchfeeddata.dto.pro.atomicdto

import androidx.annotation.Keep
import com.cytario.tourmalet.base.transforms.genericdto.MediaItemDTO

@Keep
data class TeamDTO(
    var _id: String = "",
    var name: String = "",
    var shortName: String? = "",
    var nation: String = "",
    var year: Int? = 0,
    var logoImg: MediaItemDTO? = null,
    var riders: List<RiderDTO> = emptyList()
)
