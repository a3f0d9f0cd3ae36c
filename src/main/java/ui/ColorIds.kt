package ui

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of ColorIds read (constants, so they serve `when` branches and Java callers).
 */
object ColorIds {
    const val videoInfoText = R.color.videoInfoText
    const val LEGAL_LINK = R.color.LEGAL_LINK
    const val primaryActionTint = R.color.primaryActionTint
    const val secondaryActionTint = R.color.secondaryActionTint
}
