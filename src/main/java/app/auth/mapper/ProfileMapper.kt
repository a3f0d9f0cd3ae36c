/*
 * Converts profile DTOs into app profile models and builds the key-value maps sent when writing a
 * user. Reads go through toProfile, which also filters and sorts social links. Writes go through
 * toUserProperties and toUpdateMap, which skip null values. appVersionName is fixed at
 * construction and goes into each user properties map.
 */
package app.auth.mapper

import com.cytario.teide.authentication.data.model.NotificationTokensDTO
import com.cytario.teide.authentication.data.model.PrivateProfileDTO
import com.cytario.teide.authentication.data.model.PrivateSocialLinkDTO
import app.auth.model.AuthMethodDto
import app.auth.model.RequestParams
import app.errors6.ReasonException
import profile.model.AuthResult
import profile.model.PrivateSocialLink
import profile.model.SocialPlatform
import profile4.UpdateProfileParams
import profile4.UserProfile

class ProfileMapper(
    private val appVersionName: String
) {
    /**
     * Sorts links by ascending platform order. Example: orders 5 and 2 compare as 1, so the
     * order-2 link comes first. Equal orders return 0, and sortedWith keeps those links in input
     * order.
     */
    class SocialLinkComparator : Comparator<PrivateSocialLink> {
        override fun compare(
            o1: PrivateSocialLink,
            o2: PrivateSocialLink
        ): Int {
            val lhs = o1.platform.order
            val rhs = o2.platform.order
            return if (lhs > rhs)
                1
            else if (lhs == rhs)
                0
            else
                -1
        }
    }

    /**
     * A null value leaves the key absent, so the map never holds nulls and only supplied fields
     * are written.
     */
    private fun MutableMap<String, Any>.putIfNotNull(key: String, value: Any?) {
        value?.let { this[key] = it }
    }

    /**
     * Links whose site_type fromDisplayName can't resolve are dropped. A null url becomes an empty
     * string, and a null list stays null.
     */
    private fun List<PrivateSocialLinkDTO>?.toSocialLinks(): List<PrivateSocialLink>? =
        this?.mapNotNull {
            with(SocialPlatform) {
                PrivateSocialLink(
                    fromDisplayName(it.site_type) ?: return@mapNotNull null,
                    it.url ?: ""
                )
            }
        }?.sortedWith(ProfileMapper.SocialLinkComparator())

    private fun String.toNotificationTokens(): NotificationTokensDTO =
        NotificationTokensDTO(registrationTokens = listOf(this))

    /**
     * Links with a null or empty url are dropped after mapping. An input where every url is empty
     * gives an empty list, which toUpdateMap still writes; only a null input leaves links out.
     */
    private fun List<PrivateSocialLink>?.toPrivateSocialLinks(): List<PrivateSocialLinkDTO>? =
        this?.map { PrivateSocialLinkDTO(it.platform.displayName, it.url) }
            ?.filter { !it.url.isNullOrEmpty() }

    fun toAuthMethod(dto: AuthMethodDto): AuthResult = when (dto) {
        is AuthMethodDto.NoneDto -> AuthResult.NotLoggedIn
        is AuthMethodDto.TokenDto -> AuthResult.Failure(dto.token)
    }

    /**
     * Only userSonicId and profileImg can be null and so omitted. The fcm token becomes a
     * one-element registration token list.
     */
    fun toUserProperties(
        params: RequestParams,
        firebaseId: String,
        userSonicId: String?
    ): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        putIfNotNull("_id", firebaseId)
        putIfNotNull("user_sonic_id", userSonicId)
        putIfNotNull("email", params.user.email.orEmpty())
        putIfNotNull("fcm", params.fcmToken.toNotificationTokens())
        putIfNotNull("version", appVersionName)
        putIfNotNull("isAnon", false)
        putIfNotNull("myProperties", emptyMap<String, String>())
        putIfNotNull("profileImg", params.user.profileImg)
    }

    /**
     * Only a null dto reaches the throw. Missing nested strings fall back to empty strings and
     * properties to an empty map, while counts and links may stay null.
     */
    @Throws(ReasonException::class)
    fun toProfile(dto: PrivateProfileDTO?): UserProfile = dto?.run {
        UserProfile(
            platform = platform,
            username = username,
            bio = bio,
            profileImage = profileImg,
            hasCompletedProfile = hasCompletedProfile,
            numberOfFollowers = states?.followers,
            following = states?.following,
            userProperties = myProperties ?: emptyMap(),
            mutedPostIds = fcm.mutedDirectNotifs,
            email = email ?: "",
            firstName = displayName.first ?: "",
            lastName = displayName.last ?: "",
            links = links.toSocialLinks(),
            hasSeenDisplayNamePrompt = hasSeenDisplayNamePrompt
        )
    } ?: throw ReasonException("No matching schema is found")

    /**
     * Name fields use dotted keys such as displayName.first rather than a nested map.
     */
    fun toUpdateMap(data: UpdateProfileParams): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().apply {
            putIfNotNull("username", data.username)
            putIfNotNull("profileImg", data.profileImage)
            putIfNotNull("bio", data.bio)
            putIfNotNull("hasCompletedProfile", data.isFullyUpdatedProfile)
            putIfNotNull("links", data.socialLinks.toPrivateSocialLinks())
            putIfNotNull("displayName.first", data.firstName)
            putIfNotNull("displayName.last", data.lastName)
            putIfNotNull("hasSeenDisplayNamePrompt", data.hasSeenDisplayNamePrompt)
        }
    }
}
