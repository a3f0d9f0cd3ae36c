/*
 * Six nullable Int counts, null by default, so a missing count differs from zero.
 */
package com.cytario.tourmalet.feed.data.datasource.model

import androidx.annotation.Keep

@Keep
data class ReactionsCountDTO(
    val like: Int? = null,
    val love: Int? = null,
    val laugh: Int? = null,
    val sad: Int? = null,
    val angry: Int? = null,
    val wow: Int? = null
)
