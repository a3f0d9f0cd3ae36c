/*
 * Mutable private profile model that nests notification tokens, a display name and social links.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

/**
 * Defaults: platform "Android", empty bio and properties, false flags, and fcm with empty lists;
 * links and hasSeenDisplayNamePrompt stay null until set.
 */
@Keep
data class PrivateProfileDTO(
    var _id: String? = null,
    var email: String? = null,
    var bio: String? = "",
    var fcm: NotificationTokensDTO = NotificationTokensDTO(),
    var hasCompletedProfile: Boolean? = false,
    var isVerified: Boolean? = false,
    var platform: String = "Android",
    var profileImg: String? = null,
    var username: String? = null,
    var version: String? = null,
    var states: UserStatsDTO? = null,
    var myProperties: Map<String, String>? = emptyMap(),
    val displayName: DisplayNameDTO = DisplayNameDTO(),
    val links: List<PrivateSocialLinkDTO>? = null,
    val hasSeenDisplayNamePrompt: Boolean? = null
)
