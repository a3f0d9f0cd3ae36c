package kx

import com.cytario.tourmalet.R

/**
 * Drawable resources of the social link fields' clear icon.
 */
object DrawableResIds {
    val trailingIconLocked = R.drawable.social_link_clear_locked
    val trailingIconUnlocked = R.drawable.social_link_clear
}
