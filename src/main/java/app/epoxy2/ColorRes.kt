package app.epoxy2

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of ColorRes read (constants, so they serve `when` branches and Java callers).
 */
object ColorRes {
    const val background = R.color.background
    const val listBackground = R.color.listBackground
    const val iconTintChecked = R.color.iconTintChecked
    const val iconTintUnchecked = R.color.iconTintUnchecked
    const val actionTintChecked = R.color.actionTintChecked
    const val actionTintUnchecked = R.color.actionTintUnchecked
    const val iconTint = R.color.iconTint
    const val iconTintAlt = R.color.iconTintAlt
    const val buttonIcon = R.drawable.button_icon
    const val stepIndicatorSelected = R.drawable.step_indicator_selected
    const val stepIndicatorUnselected = R.drawable.step_indicator_unselected
}
