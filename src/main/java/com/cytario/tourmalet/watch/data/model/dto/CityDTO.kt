/*
 * Pairs a start string and a finish string, each defaulting to null.
 */
package com.cytario.tourmalet.watch.data.model.dto

import androidx.annotation.Keep

@Keep
data class CityDTO(
    var start: String? = null,
    var finish: String? = null,
)
