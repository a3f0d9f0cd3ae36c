/*
 * Holds user territory and name fields; only currentLocationTerritory is non-nullable.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
class UserAttributes(
    val currentLocationTerritory: String,
    val verifiedHomeTerritory: String?,
    val username: String?
)
