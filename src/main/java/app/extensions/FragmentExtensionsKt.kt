package app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Returns null only without a primary navigation fragment. An empty child list makes first()
 * throw.
 */
fun FragmentActivity.getCurrentChildFragment(): Fragment? =
    supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.first()
