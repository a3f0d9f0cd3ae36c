/*
 * Editorial entry that links an article and an author to Firestore Timestamps for created, expiry,
 * last_modified and published, with every field nullable.
 */
package com.cytario.tourmalet.domain.watch.data.model.dto

import androidx.annotation.Keep
import com.google.firebase.Timestamp as DateStamp

@Keep
class EditorialDTO {
    var _id: String? = null
    var article: ArticleDTO? = null
    var author: AuthorDTO? = null
    var created: DateStamp? = null
    var expiry: DateStamp? = null
    var last_modified: DateStamp? = null
    var published: DateStamp? = null
}
