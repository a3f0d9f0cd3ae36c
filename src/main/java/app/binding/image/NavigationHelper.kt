package app.binding.image

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation steps the screens share.
 */
object NavigationHelper {

    /** Goes up from the fragment's destination in its navigation graph. */
    fun navigateUp(fragment: Fragment): Boolean =
        NavHostFragment.findNavController(fragment).navigateUp()
}
