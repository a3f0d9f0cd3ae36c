/*
 * Immutable public profile data with derived views. It joins first and last name into a display
 * name and splits the social links into the website entry and the rest.
 */
package app.profile6

import com.cytario.teide.authentication.domain.entity.UserTypeHolder
import com.cytario.teide.publicprofile.domain.entity.SocialLink
import java.util.Date

data class PublicProfile(
    val id: String,
    val created: Date?,
    val lastModified: Date?,
    val username: String,
    val profileImg: String,
    val bio: String,
    val stats: ProfileStats,
    val userType: String,
    val socialLinks: List<SocialLink>,
    val firstName: String,
    val lastName: String,
) {

    /**
     * Trimming removes the stray space when one part is empty. For example, "Ana" and "" give
     * "Ana", while two empty names give "", which makes hasFullName false.
     */
    val fullName: String get() = "$firstName $lastName".trim()

    /**
     * Only the first Website link is returned. Any further Website links appear neither here nor
     * in otherSocialLinks.
     */
    val websiteLink: SocialLink? get() = socialLinks.find { it.socialPlatform == SocialPlatform.Website }

    val otherSocialLinks: List<SocialLink> get() = socialLinks.filter { it.socialPlatform != SocialPlatform.Website }

    fun hasFullName(): Boolean {
        return fullName.isNotEmpty()
    }

    fun hasValidUserType(): Boolean {
        return UserTypeHolder.isVerifiedType(userType)
    }

}
