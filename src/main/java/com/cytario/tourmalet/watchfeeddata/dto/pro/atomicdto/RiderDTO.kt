/*
 * Mutable rider record with an optional name, nation, image and team; timeLag and timeLagString
 * are stored independently, so nothing here keeps them in sync.
 */
package com.cytario.tourmalet.watchfeeddata.dto.pro.atomicdto

import androidx.annotation.Keep
import com.cytario.tourmalet.base.transforms.genericdto.MediaItemDTO
import com.cytario.tourmalet.base.transforms.genericdto.NameDTO

@Keep
class RiderDTO(
    var _id:String = "",
    var name:NameDTO? = null,
    var nation:String? = null,
    var pcsID:String? = null,
    var year:Int? = null,
    var riderImg:MediaItemDTO? = null,
    var timeLag:Int = 0,
    var timeLagString:String = "",
    var team:TeamDTO? = null
)
