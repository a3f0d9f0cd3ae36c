/*
 * Article text holder with body, headline and lead, each nullable.
 */
package com.cytario.tourmalet.domain.watch.data.model.dto

import androidx.annotation.Keep

@Keep
class ArticleDTO {
    var body: String? = null
    var headline: String? = null
    var lead: String? = null
}
