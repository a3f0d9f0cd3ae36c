package accountfeature.profile.viewmodel

import app.profile.links.SocialLinkViewState
import profile.model.PrivateSocialLink
import profile.model.SocialPlatform

/**
 * Between the profile's stored links and the edit screen's link fields.
 */
internal class LinksMapper {

    private val platforms = listOf(
        SocialPlatform.Website, SocialPlatform.Instagram, SocialPlatform.Youtube, SocialPlatform.Facebook,
        SocialPlatform.Strava, SocialPlatform.Twitter, SocialPlatform.TikTok
    ).sortedBy { it.order }

    /**
     * One field per platform, in platform order, holding the profile's link for it (empty when it
     * has none).
     */
    fun toViewStates(links: List<PrivateSocialLink>?): List<SocialLinkViewState> =
        platforms.map { platform ->
            SocialLinkViewState(platform, url = links?.firstOrNull { it.platform == platform }?.url.orEmpty())
        }

    /**
     * The filled fields as links to store; an emptied field drops its link.
     */
    fun toPrivateLinks(links: List<SocialLinkViewState>?): List<PrivateSocialLink>? =
        links?.filter { it.url.isNotEmpty() }?.map { PrivateSocialLink(it.platform, it.url) }
}
