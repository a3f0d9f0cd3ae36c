/*
 * Wraps one optional ReactionsCountDTO; constructing without arguments leaves it null.
 */
package com.cytario.tourmalet.feed.data.datasource.model

import androidx.annotation.Keep

@Keep
data class CountsDTO(
    val counts: ReactionsCountDTO? = null,
)
