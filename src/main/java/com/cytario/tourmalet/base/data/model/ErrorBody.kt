/*
 * One entry of a server error reply; each field defaults to empty text.
 */
package com.cytario.tourmalet.base.data.model

import androidx.annotation.Keep

@Keep
data class ErrorBody(
    val code: String = "",
    val detail: String = "",
    val id: String = "",
    val status: String = ""
)
