/*
 * Author details stored inside each Firestore comment document.
 */
package com.cytario.tourmalet.feed.comments.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName

@Keep
data class CommentUserDTO(
    var firebaseID: String = "",
    var profileImg: String? = "",
    var username: String = "",
    @JvmField
    @PropertyName("tourmalet_user_type")
    var tourmaletUserType: String = ""
)
