/*
 * Wraps a single UserAttributes object under the attributes field.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep

@Keep
data class UserDataDTO (
    val attributes: UserAttributes
)
