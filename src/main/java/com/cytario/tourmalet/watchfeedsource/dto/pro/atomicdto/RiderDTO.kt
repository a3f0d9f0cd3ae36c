/*
 * Mutable rider record whose every field has a default, so a rider can be built with no arguments.
 * The time lag is kept both as a number and as a string.
 */
package com.cytario.tourmalet.watchfeedsource.dto.pro.atomicdto

import androidx.annotation.Keep
import com.cytario.tourmalet.base.transforms.genericdto.MediaItemDTO
import com.cytario.tourmalet.base.transforms.genericdto.NameDTO

@Keep
class RiderDTO(
    var _id: String = "",
    var name: NameDTO? = null,
    var nation: String? = null,
    var pcsID: String? = null,
    var year: Int? = null,
    var riderImg: MediaItemDTO? = null,
    var timeLag: Int = 0,
    var timeLagString: String = "",
    var team: TeamDTO? = null
)
