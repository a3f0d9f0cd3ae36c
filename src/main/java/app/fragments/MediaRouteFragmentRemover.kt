/*
 * Finds every MediaRouter chooser or controller dialog fragment in an activity's support fragment
 * manager and removes each one in its own transaction that hides and then removes it.
 */
package app.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

/**
 * Removes the media route fragments from the Activity's supportFragmentManager.
 */
class MediaRouteFragmentRemover : FragmentRemover {
    private fun removeFragment(fragmentToRemove: Fragment, fragmentManager: FragmentManager) {
        // commit() only schedules the transaction, so the fragment leaves the manager after this
        // returns, not during the call.
        fragmentManager.beginTransaction()
            .hide(fragmentToRemove)
            .remove(fragmentToRemove)
            .commit()
    }

    private fun isMediaRouteFragment(fragment: Fragment) = when (fragment) {
        is MediaRouteChooserDialogFragment, is MediaRouteControllerDialogFragment -> {
            true
        }
        else -> false
    }

    override fun removeFragments(activity: FragmentActivity) {
        // Only fragments added directly to the activity's support manager are checked; child
        // fragments are not searched.
        val currentFragments = activity.supportFragmentManager.fragments
        currentFragments.asSequence().filter { isMediaRouteFragment(it) }.forEach { fragment ->
            removeFragment(fragment, activity.supportFragmentManager)
        }
    }
}
