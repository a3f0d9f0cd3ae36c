package com.cytario.teide.authentication.data.model.profile

import androidx.annotation.Keep

import com.google.firebase.firestore.ServerTimestamp as f0_2

import java.util.Date

/**
 * Defaults let callers pass only an id; created stays null until set.
 */
@Keep
class AnonymousUserDTO(
    val _id: String,
    @f0_2
    var created: Date? = null,
    val platform: String = "Android",
    val myProperties: Map<String, String> = emptyMap()
)
