/*
 * Data holder for an article's body, headline and lead, each nullable and null by default.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

@Keep
data class ArticleDTO(
    var body: String? = null,
    var headline: String? = null,
    var lead: String? = null
)
