/*
 * User attributes; verifiedHomeTerritory and username are nullable, the other two are not.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
class UserAttributesDTO(
    val currentLocationTerritory: String,
    val verifiedHomeTerritory: String?,
    val username: String?,
    val selectedProfileId: String
)
