package app.style

import androidx.annotation.DrawableRes

/**
 * How a subscription card looks: title as the link, subtitle as the wording, and the drawables of its
 * background and logo (plain transparent until a card names its own).
 */
data class CardStyle(
    val title: String = "",
    val subtitle: String = "",
    @DrawableRes val backgroundRes: Int = android.R.color.transparent,
    @DrawableRes val logoRes: Int = android.R.color.transparent,
)
