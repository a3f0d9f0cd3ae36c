/*
 * Firestore record holding an id and a name; created stays null until Firestore fills in the
 * server timestamp.
 */
package com.cytario.tourmalet.feed.follow.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

@Keep
data class BraveRioDTO(
    val _id: String = "",
    val name: String = "",
    @ServerTimestamp
    val created: Date? = null
)
