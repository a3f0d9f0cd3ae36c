package publicprofile.mapper

import app.profile6.SocialPlatform

/**
 * Delegates to SocialPlatform.fromDisplayName. A null result makes PublicProfileMapper drop that
 * link.
 */
object SocialPlatformMapper {

    fun toSocialPlatform(socialPlatformDisplayName: String?): SocialPlatform? {
        return SocialPlatform.fromDisplayName(socialPlatformDisplayName)
    }
}
