/*
 * Gson model of a post search hit; description and image may be null.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep

@Keep
data class PostSearchResponse(
    val id: String,
    val title: String,
    val description: String?,
    val image: String?,
)
