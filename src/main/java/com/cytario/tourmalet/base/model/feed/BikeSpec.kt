/*
 * Pairs a spec type string with its value string.
 */
package com.cytario.tourmalet.base.model.feed

import androidx.annotation.Keep

@Keep
data class BikeSpec(
    val type: String,
    val value : String
) {
    companion object {

    }
}
