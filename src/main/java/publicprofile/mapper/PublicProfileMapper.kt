/*
 * Builds a PublicProfile from a PublicProfileDTO. A missing or blank id, or a missing username,
 * throws IllegalStateException. Missing optional text fields become empty strings, missing stats
 * become a default ProfileStats, and links are filtered to known platforms and sorted by platform
 * order.
 */
package publicprofile.mapper

import app.profile6.ProfileStats
import app.profile6.PublicProfile
import com.cytario.teide.publicprofile.data.model.PublicProfileDTO
import com.cytario.teide.publicprofile.data.model.UserStatsDTO
import com.cytario.teide.publicprofile.domain.entity.SocialLink

class PublicProfileMapper {

    fun map(dto: PublicProfileDTO): PublicProfile {
        // A blank id is treated the same as a missing one
        val id = dto._id?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("Failed to map public profile, Field '_id'")
        // The created and lastModified values are passed through unchanged.
        val created = dto.created
        val lastModified = dto.lastModified
        val username = dto.username ?: throw IllegalStateException("Failed to map public profile, Field 'username'")
        val bio = dto.bio ?: ""
        val profileImg = dto.profileImg ?: ""
        val stats = mapStats(dto.stats)
        val tourmaletUserType = dto.tourmaletUserType ?: ""
        val links = mapLinks(dto)
        // Each missing name part becomes "".
        val firstName = dto.displayName.first ?: ""
        val lastName = dto.displayName.last ?: ""
        // The arguments are positional, so their order must match the PublicProfile constructor.
        // Note that profileImg comes before bio.
        return PublicProfile(
            id,
            created,
            lastModified,
            username,
            profileImg,
            bio,
            stats,
            tourmaletUserType,
            links,
            firstName,
            lastName
        )
    }

    /**
     * With null stats the result is ProfileStats(), carrying that class's defaults.
     */
    private fun mapStats(statsDTO: UserStatsDTO?): ProfileStats {
        return statsDTO?.let { dto ->
            ProfileStats(
                followers = dto.followers,
                following = dto.following,
                posts = dto.posts
            )
        } ?: ProfileStats()
    }

    private class PlatformComparator : Comparator<SocialLink> {
        override fun compare(o1: SocialLink, o2: SocialLink): Int {
            // Sorts ascending by the platform's order value.
            return compareValues(o1.socialPlatform.order, o2.socialPlatform.order)
        }
    }

    /**
     * A null list gives an empty list. Links whose siteType has no known platform are dropped, and
     * a missing url becomes "". sortedWith is stable, so links on the same platform keep their
     * input order.
     */
    private fun mapLinks(dto: PublicProfileDTO): List<SocialLink> {
        val dtoLinks = dto.links
        return dtoLinks?.let { links ->
            links.mapNotNull { linkDTO ->
                val socialPlatform = SocialPlatformMapper.toSocialPlatform(linkDTO.siteType)
                socialPlatform?.let { SocialLink(it, linkDTO.url ?: "") }
            }.sortedWith(PlatformComparator())
        } ?: emptyList()
    }
}
