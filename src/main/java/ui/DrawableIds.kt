package ui

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of DrawableIds read (constants, so they serve `when` branches and Java callers).
 */
object DrawableIds {
    const val infoIcon = R.drawable.info_icon
    const val race_directory_background = R.drawable.race_directory_background
    const val primaryActionBackground = R.drawable.primary_action_background
    const val secondaryActionBackground = R.drawable.secondary_action_background
    const val defaultBadge = R.drawable.default_badge
}
