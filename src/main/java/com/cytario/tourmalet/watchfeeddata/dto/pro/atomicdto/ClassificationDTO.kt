/*
 * Ranked rider list with an id and count, where count is not derived from riders.size.
 */
package com.cytario.tourmalet.watchfeeddata.dto.pro.atomicdto

import androidx.annotation.Keep

@Keep
data class ClassificationDTO(
    val riders: List<RiderDTO> = emptyList(),
    val id: String = "",
    val count: Int = 0
)
