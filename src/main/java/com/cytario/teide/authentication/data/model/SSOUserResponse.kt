/*
 * Holds a user record in which only the numeric id is required; every other field is nullable, so
 * any may be absent and callers must null-check before use.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class SSOUserResponse(
    val id: Int,
    val email: String?,
    val username: String?,
    val country: String?,
    val first_name: String?,
    val last_name: String?,
    val firebase_id: String?,
    val active_gcn_club_subscription: Boolean?,
    val tracking_token: String?,
    val profile_picture_url: String?,
    val archived: Boolean?,
    val email_verified: Boolean?,
)
