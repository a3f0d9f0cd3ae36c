package kx

import com.cytario.tourmalet.R

/**
 * String resources of the social link fields.
 */
object StringResIds {
    val socialLinkFieldDescription = R.string.social_link_field_description
    val socialLinksFooter = R.string.social_links_footer
}
