/*
 * Holds a list of riders with an id and count. Count is stored on its own, not taken from the list
 * size.
 */
package com.cytario.tourmalet.watchfeedsource.dto.pro.atomicdto

import androidx.annotation.Keep

@Keep
data class ClassificationDTO(
    val riders: List<RiderDTO> = listOf(),
    val id: String = "",
    val count: Int = 0
)
