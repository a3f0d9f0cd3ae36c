/*
 * Anonymous profile record; while created is null, the ServerTimestamp annotation lets Firestore
 * fill it with the server's write time.
 */
package com.cytario.teide.authentication.data.model.profile

import androidx.annotation.Keep

import com.google.firebase.firestore.ServerTimestamp

import java.util.Date

@Keep
class AnonymousUserDTO(
    val _id: String,
    @ServerTimestamp
    var created: Date? = null,
    val platform: String = "Android",
    val myProperties: Map<String, String> = emptyMap()
)
