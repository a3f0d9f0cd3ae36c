package app.ui.models

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of DimenRes read (constants, so they serve `when` branches and Java callers).
 */
object DimenRes {
    const val avatarCornerRadius = R.dimen.avatarCornerRadius
    const val gridSpacing = R.dimen.gridSpacing
    const val answerDetailIconSize = R.dimen.answerDetailIconSize
    const val headerPadding = R.dimen.headerPadding
    const val messagePadding = R.dimen.messagePadding
    const val iconPadding = R.dimen.iconPadding
    const val iconSize = R.dimen.iconSize
    const val k = R.dimen.k
    const val b = R.dimen.b
    const val d = R.dimen.d
}
