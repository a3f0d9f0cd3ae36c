package app.profile.validation

import profile.model.SocialPlatform

/**
 * Returns an error id for an invalid link, or null when the link is acceptable.
 */
interface SocialLinkValidator {
    /**
     * Validates a single social link entry by the given social platform
     */
    fun validateSocialLink(input: String, platform: SocialPlatform): Int?
}
