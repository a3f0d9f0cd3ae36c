package com.cytario.tourmalet.domain.watch.data.model.dto

import androidx.annotation.Keep

/**
 * The author of an editorial as stored: every field may be missing.
 */
@Keep
class AuthorDTO {
    var image: String? = null
    var name: String? = null
    var title: String? = null
}
