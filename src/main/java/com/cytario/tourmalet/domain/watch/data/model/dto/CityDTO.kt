/*
 * Pair of nullable start and finish strings.
 */
package com.cytario.tourmalet.domain.watch.data.model.dto

import androidx.annotation.Keep

@Keep
data class CityDTO(
    var start: String? = null,
    var finish: String? = null
)
