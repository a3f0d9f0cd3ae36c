/*
 * Firestore name record in which PropertyName on both getter and setter maps firstName and
 * lastName to the stored fields first and last, for reads and writes.
 */
package com.cytario.tourmalet.feed.follow.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

@Keep
data class DisplayNameDTO(
    @get:PropertyName("first")
    @set:PropertyName("first")
    var firstName: String? = null,

    @get:PropertyName("last")
    @set:PropertyName("last")
    var lastName: String? = null
)
