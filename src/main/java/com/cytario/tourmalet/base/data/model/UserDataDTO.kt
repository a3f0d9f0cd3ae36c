/*
 * Wraps a single UserAttributesDTO as its only field.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class UserDataDTO(val attributes: UserAttributesDTO)
