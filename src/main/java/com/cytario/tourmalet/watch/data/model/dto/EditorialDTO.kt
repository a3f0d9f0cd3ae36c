/*
 * Bundles an article, its author and Firebase Timestamp values for creation, expiry, last
 * modification and publication.
 */
package com.cytario.tourmalet.watch.data.model.dto

import androidx.annotation.Keep

import com.google.firebase.Timestamp
import com.cytario.tourmalet.domain.watch.data.model.dto.AuthorDTO

@Keep
class EditorialDTO {
    var _id: String? = null
    var article: ArticleDTO? = null
    var author: AuthorDTO? = null
    var created: Timestamp? = null
    var expiry: Timestamp? = null
    var last_modified: Timestamp? = null
    var published: Timestamp? = null
}
