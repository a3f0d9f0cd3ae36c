/*
 * Profile update payload; every field defaults to null except firstTimeInApp, which is
 * non-nullable and defaults to false.
 */
package profile4

import profile.model.PrivateSocialLink

data class UpdateProfileParams(
    val username: String? = null,
    val bio: String? = null,
    val profileImage: String? = null,
    val isFullyUpdatedProfile: Boolean? = null,
    val firstTimeInApp: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val socialLinks: List<PrivateSocialLink>? = null,
    val hasSeenDisplayNamePrompt: Boolean? = null,
)
