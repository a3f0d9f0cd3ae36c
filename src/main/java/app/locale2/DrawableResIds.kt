package app.locale2

import com.cytario.tourmalet.R

/**
 * Dots of the onboarding step indicator: the current step and the others.
 */
object DrawableResIds {
    val stepSelected = R.drawable.step_selected
    val stepUnselected = R.drawable.step_unselected
}
