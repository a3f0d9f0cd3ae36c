/*
 * Firestore record where each new instance gets a random UUID id, type sonic and a default
 * Payload; a null created becomes the server write time.
 */
package com.cytario.tourmalet.base.model

import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp
import com.cytario.teide.authentication.data.model.Payload
import java.util.Date
import java.util.UUID

@Keep
data class RequestDocument(
    var _id: String = UUID.randomUUID().toString(),
    @ServerTimestamp var created: Date? = null,
    val type: String = "sonic",
    val payload: Payload = Payload(),
)
