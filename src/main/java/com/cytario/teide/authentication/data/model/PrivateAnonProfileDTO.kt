/*
 * Mutable profile record that defaults to anonymous, unverified and incomplete, with no ID and
 * platform Android.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class PrivateAnonProfileDTO(
    var _id: String? = null,
    var hasCompletedProfile: Boolean = false,
    @JvmField
    var isAnon: Boolean = true,
    @JvmField
    var isVerified: Boolean = false,
    var platform: String = "Android",
)
