/*
 * Describes a request record: each instance gets a fresh random UUID, type defaults to sonic, and
 * status to empty.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date
import java.util.UUID

@Keep
data class SubscriptionRequestDTO(
    var _id: String = UUID.randomUUID().toString(),
    @ServerTimestamp
    var created: Date? = null,
    val type: String = "sonic",
    val payload: Payload = Payload(),
    val status: String = "",
    val strandedRecovery: Boolean = false,
)
