package kx

import com.cytario.tourmalet.R

/**
 * Dimension resources of the social link fields.
 */
object DimenResIds {
    val socialLinkSpacing = R.dimen.social_link_spacing
    val socialLinksFooterTextSize = R.dimen.social_links_footer_text_size
    val socialLinksHeaderSpacing = R.dimen.social_links_header_spacing
}
