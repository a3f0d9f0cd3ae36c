/*
 * Firestore metadata record in which id maps to the stored field "_id", and the null defaults give
 * the no-argument constructor that mapping needs.
 */
package com.cytario.tourmalet.domain.watch.data.model.api

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

@Keep
data class MetaDataApi(
    @get:PropertyName("_id")
    @set:PropertyName("_id")
    var id: String? = null,
    var dynamicLink: String? = null,
    var route: String? = null,
    var sonicID: String? = null,
    var title: String? = null
)
