package app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Returns null without a primary navigation fragment, or while it holds no child fragment yet.
 */
fun FragmentActivity.getCurrentChildFragment(): Fragment? =
    supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
