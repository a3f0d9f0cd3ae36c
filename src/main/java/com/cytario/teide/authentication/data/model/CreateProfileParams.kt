/*
 * Bundles the GI token, username and sign-in method for profile creation; only the FCM token may
 * be null.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep
import app.auth.method.AuthMethod as AuthenticationMethod

@Keep
data class CreateProfileParams(
    val giToken: String,
    val fcmToken: String?,
    val username: String,
    val authenticationMethod: AuthenticationMethod,
)
