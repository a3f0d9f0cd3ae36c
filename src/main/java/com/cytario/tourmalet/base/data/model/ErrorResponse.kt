/*
 * Error reply body, holding the list of ErrorBody entries.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class ErrorResponse(
    val errors: List<ErrorBody>
)
