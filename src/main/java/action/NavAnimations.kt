package action

import androidx.navigation.ui.R

/**
 * Transition animations for fragment navigation; the app ships none of its own, so these are the
 * navigation library's default animations.
 */
object NavAnimations {
    val ENTER: Int = R.anim.nav_default_enter_anim
    val EXIT: Int = R.anim.nav_default_exit_anim
    val POP_ENTER: Int = R.anim.nav_default_pop_enter_anim
    val POP_EXIT: Int = R.anim.nav_default_pop_exit_anim
}
