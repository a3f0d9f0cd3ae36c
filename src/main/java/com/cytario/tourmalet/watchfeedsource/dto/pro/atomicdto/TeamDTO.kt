/*
 * Team record with defaults for every field, so it can be built without arguments. It lists
 * RiderDTO entries, while each RiderDTO can point back to a TeamDTO.
 */
package com.cytario.tourmalet.watchfeedsource.dto.pro.atomicdto

import androidx.annotation.Keep
import com.cytario.tourmalet.base.transforms.genericdto.MediaItemDTO

@Keep
data class TeamDTO (
    var _id: String = "",
    var name: String = "",
    var shortName: String? = "",
    var nation: String = "",
    var year: Int? = 0,
    var logoImg: MediaItemDTO? = null,
    var riders: List<RiderDTO> = listOf()
)
