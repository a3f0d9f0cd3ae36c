/*
 * A social link made of its platform and a URL string.
 */
package profile.model

data class PrivateSocialLink(
    val platform: SocialPlatform,
    val url: String
)
