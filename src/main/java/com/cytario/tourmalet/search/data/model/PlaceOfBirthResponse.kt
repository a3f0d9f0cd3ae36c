/*
 * Gson fills city and country from JSON keys of the same names.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep

@Keep
data class PlaceOfBirthResponse(
    val city: String,
    val country: String,
)
