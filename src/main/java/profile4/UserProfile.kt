/*
 * User profile model whose defaults give an Android platform, empty strings, zero counts and empty
 * collections, while links and hasSeenDisplayNamePrompt default to null.
 */
package profile4

import profile.model.PrivateSocialLink

class UserProfile(val platform: String? = "Android",
                       val username: String? = "",
                       val bio: String? = "",
                       val profileImage: String? = "",
                       val hasCompletedProfile: Boolean? = false,
                       val numberOfFollowers: Int? = 0,
                       val following: Int? = 0,
                       val userProperties: Map<String, String> = emptyMap(),
                       val mutedPostIds: List<String>? = listOf(),
                       val email: String = "",
                       val firstName: String = "",
                       val lastName: String = "",
                       val links: List<PrivateSocialLink>? = null,
                       val hasSeenDisplayNamePrompt: Boolean? = null) {

    /**
     * Joins the names with a space and trims the result, so "" and "Lee" give "Lee" rather than "
     * Lee", and two empty names give "".
     */
    val fullName: String
        get() = "$firstName $lastName".trim()

}
