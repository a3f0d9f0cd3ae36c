/*
 * Defines a closed set of social platforms, each a singleton with a sort order, a display name and
 * a sample URL format. Each instance lowercases its display name once when it is constructed. The
 * companion's fromDisplayName lowercases its input the same way and compares it with each
 * platform's stored value, so lookups ignore case.
 */
package profile.model

sealed class SocialPlatform(
    val order: Int,
    val displayName: String,
    val urlFormat: String
) {
    object Website : SocialPlatform(
        order = 0,
        displayName = "Website",
        urlFormat = "www.website.com"
    )

    object Instagram : SocialPlatform(
        order = 1,
        displayName = "Instagram",
        urlFormat = "www.instagram.com/username"
    )

    object Youtube : SocialPlatform(
        order = 2,
        displayName = "Youtube",
        urlFormat = "www.youtube.com/channel/id"
    )

    object Facebook : SocialPlatform(
        order = 3,
        displayName = "Facebook",
        urlFormat = "www.facebook.com/username"
    )

    object Strava : SocialPlatform(
        order = 4,
        displayName = "Strava",
        urlFormat = "www.strava.com/athletes/id"
    )

    object Twitter : SocialPlatform(
        order = 5,
        displayName = "Twitter",
        urlFormat = "www.twitter.com/username"
    )

    object TikTok : SocialPlatform(
        order = 6,
        displayName = "TikTok",
        urlFormat = "www.tiktok.com/username"
    )

    val normalizedName = displayName.normalizeName()

    companion object {

        /**
         * Returns null for null input or for any name that matches no platform after lowercasing;
         * for example "YOUTUBE" and "youtube" both give Youtube, while "You Tube" gives null
         * because spaces are kept.
         */
        fun fromDisplayName(displayName: String?): SocialPlatform? {
            if (displayName == null) return null

            val normalizedOtherName = displayName.normalizeName()
            return when (normalizedOtherName) {
                Facebook.normalizedName -> Facebook
                Twitter.normalizedName -> Twitter
                Instagram.normalizedName -> Instagram
                Youtube.normalizedName -> Youtube
                Strava.normalizedName -> Strava
                Website.normalizedName -> Website
                TikTok.normalizedName -> TikTok
                else -> null
            }
        }

        /**
         * lowercase() uses the invariant locale, so the result does not depend on the device
         * language.
         */
        private fun String.normalizeName(): String {
            return lowercase()
        }
    }
}
