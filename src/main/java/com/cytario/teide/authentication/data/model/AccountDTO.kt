/*
 * Holds the Firebase ID that Gson reads from the user_firebase_id key.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AccountDTO(
    @SerializedName("user_firebase_id")
    val firebaseID: String
)
