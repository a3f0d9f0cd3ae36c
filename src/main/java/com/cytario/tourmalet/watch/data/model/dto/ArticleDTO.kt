/*
 * Plain holder for an article's lead, headline and body text, all nullable.
 */
package com.cytario.tourmalet.watch.data.model.dto

import androidx.annotation.Keep

@Keep
class ArticleDTO {
    var lead: String? = null
    var headline: String? = null
    var body: String? = null
}
