/*
 * Dimension resource ids under the names callers use; each field reads the R.dimen field whose
 * name it shows.
 */
package ui

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of DimenIds read (constants, so they serve `when` branches and Java callers).
 */
object DimenIds {
    const val primaryMargin = R.dimen.primaryMargin
    const val secondaryMargin = R.dimen.secondaryMargin
    const val horizontalPadding = R.dimen.horizontalPadding
    const val infoIconSize = R.dimen.infoIconSize
    const val gridItemSpacing = R.dimen.gridItemSpacing
    const val railItemSpacing = R.dimen.railItemSpacing
    const val CARD_WIDTH = R.dimen.CARD_WIDTH
    /**
     * Each portrait size has a separate height id and width id, so a caller that sizes a card
     * reads both, and a new size needs two entries.
     */
    const val extraLargePortraitHeight = R.dimen.extraLargePortraitHeight
    const val extraLargePortraitWidth = R.dimen.extraLargePortraitWidth
    const val itemCornerRadius = R.dimen.itemCornerRadius
    const val largePortraitHeight = R.dimen.largePortraitHeight
    const val largePortraitWidth = R.dimen.largePortraitWidth
    const val mediumPortraitHeight = R.dimen.mediumPortraitHeight
    const val mediumPortraitWidth = R.dimen.mediumPortraitWidth
}
