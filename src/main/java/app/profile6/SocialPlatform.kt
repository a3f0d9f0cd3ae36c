/*
 * Closed set of supported social platforms, each a singleton carrying a sort order, a display name
 * and a sample URL shape. Lookup by name lowercases both the stored display name and the incoming
 * text, so matching ignores case but is otherwise exact.
 */
package app.profile6

public sealed class SocialPlatform(
    public val order: Int,
    public val displayName: String,
    public val urlFormat: String,
) {
    public object Website : SocialPlatform(
        order = 0,
        displayName = "Website",
        urlFormat = "www.website.com"
    )

    public object Instagram : SocialPlatform(
        order = 1,
        displayName = "Instagram",
        urlFormat = "www.instagram.com/username"
    )

    public object Youtube : SocialPlatform(
        order = 2,
        displayName = "Youtube",
        urlFormat = "www.youtube.com/channel/id"
    )

    public object Facebook : SocialPlatform(
        order = 3,
        displayName = "Facebook",
        urlFormat = "www.facebook.com/username"
    )

    public object Strava : SocialPlatform(
        order = 4,
        displayName = "Strava",
        urlFormat = "www.strava.com/athletes/id"
    )

    public object Twitter : SocialPlatform(
        order = 5,
        displayName = "Twitter",
        urlFormat = "www.twitter.com/username"
    )

    public object TikTok : SocialPlatform(
        order = 6,
        displayName = "TikTok",
        urlFormat = "www.tiktok.com/username"
    )

    /**
     * Lowercased copy of displayName, such as "tiktok" for "TikTok", which fromDisplayName
     * compares against.
     */
    public val normalizedName: String = normalize(displayName)

    public companion object {

        public fun fromDisplayName(displayName: String?): SocialPlatform? {
            // A null name returns null without searching.
            displayName ?: return null
            // The normalized names are all distinct, so the list order does not change which
            // platform matches. No trimming is done, so " Instagram" matches nothing.
            return listOf(Facebook, Twitter, Instagram, Youtube, Strava, Website, TikTok)
                .firstOrNull { normalize(displayName) == it.normalizedName }
        }

        private fun normalize(displayName: String): String {
            // lowercase() uses the invariant locale, so matching does not depend on the device
            // language.
            return displayName.lowercase()
        }
    }
}
